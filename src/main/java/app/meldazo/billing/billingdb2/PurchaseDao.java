/*
 * Declares purchase reads by sku, inserts of PurchaseEntity or Play Billing Purchase objects, and
 * deletes by Purchase.
 */
package app.meldazo.billing.billingdb2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseDao {
    List<PurchaseEntity> getPurchases();

    PurchaseEntity getPurchase(String sku);

    void insert(PurchaseEntity purchase);

    void insert(Purchase... purchases);

    void delete(Purchase purchase);
}
