/*
 * Wraps one Purchase together with its purchase_table row id. equals treats another PurchaseEntity
 * or a bare Purchase as equal when the wrapped purchases are equal, ignoring rowId. hashCode uses
 * the purchase alone.
 */
package app.meldazo.billing.billingdb2;

import com.android.billingclient.api.Purchase;

public final class PurchaseEntity {
    /**
     * rowId stays 0 until it is set from a loaded row, and PurchaseDaoImpl inserts a rowId of 0 as
     * NULL.
     */
    public int rowId;
    public final Purchase purchase;

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PurchaseEntity ? this.purchase.equals(((PurchaseEntity)obj).purchase) : (obj instanceof Purchase ? this.purchase.equals(obj) : false);
    }

    @Override
    public int hashCode() {
        return this.purchase.hashCode();
    }

    public PurchaseEntity(Purchase data) {
        s.p.c.h.e(data, "data");
        this.purchase = data;
        String field = data.getPurchaseToken();
        s.p.c.h.d(field, "data.purchaseToken");
        field = data.getSku();
        s.p.c.h.d(field, "data.sku");
    }
}
