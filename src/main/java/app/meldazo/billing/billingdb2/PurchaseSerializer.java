/*
 * Converts a Purchase to and from the text stored in purchase_table: the original JSON, followed
 * by the signature. parse splits the stored text on '|' and rebuilds the Purchase from the first
 * two pieces. The Purchase constructor can throw JSONException.
 */
package app.meldazo.billing.billingdb2;

import com.android.billingclient.api.Purchase;

import java.util.List;

import org.json.JSONException;

// Stores a purchase as its two fields joined by '|'
public final class PurchaseSerializer {
    public final Purchase parse(String data) throws JSONException {
            s.p.c.h.e(data, "data");
            char[] delimiters = new char[]{'|'};
            List<String> dataArray = s.u.f.l(data, String.valueOf(delimiters[0]), false, 0);
            return new Purchase(dataArray.get(0), dataArray.get(1));
    }

    public final String serialize(Purchase purchase) {
            s.p.c.h.e(purchase, "purchase");
            return purchase.getOriginalJson() + "|" + purchase.getSignature();
    }
}
