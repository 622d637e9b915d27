/*
 * Handles the result of a SKU details query for the billing repository. A non-OK response code
 * sends the debug message to v.a.a.d.b and changes nothing. An OK code with a null or empty list
 * goes to v.a.a.d.a. Otherwise, every entry is checked, and matches update both the repository's
 * skuDetails field and its statusLiveData.
 */
package app.meldazo.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.android.billingclient.api.SkuDetailsResponseListener;

import s.p.c.h;

/**
 * Receives SKU details and keeps only the meldazo_premium entry, storing it together with its
 * price.
 */
public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final BillingRepository repository;

    @Override
    public final void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        h.e(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        if (responseCode != 0) {
            String debugMessage = billingResult.getDebugMessage();
            Object[] args = new Object[0];
            v.a.a.d.b(debugMessage, args);
        } else {
            boolean isEmpty;
            // The labelled block sets isEmpty to true for both a null list and an empty one, so
            // the loop below never iterates over null.
            check: {
                if (skuDetailsList != null) {
                    Collection details = (Collection)skuDetailsList;
                    if (!details.isEmpty()) {
                        isEmpty = false;
                        break check;
                    }
                }

                isEmpty = true;
            }

            if (isEmpty == false) {
                Iterator iterator = ((Iterable)skuDetailsList).iterator();

                while(iterator.hasNext()) {
                    SkuDetails skuDetails = (SkuDetails)iterator.next();
                    h.d(skuDetails, "skuDetails");
                    String sku = skuDetails.getSku();
                    // A null repository throws NullPointerException here on the first element,
                    // before any field is written.
                    Objects.requireNonNull(this.repository);

                    // Other SKUs are skipped silently. If meldazo_premium appears twice, the last
                    // entry wins.
                    if (h.a(sku, "meldazo_premium")) {
                        this.repository.skuDetails = skuDetails;
                        // LiveData.setValue asserts that it runs on the main thread, so this
                        // callback must be delivered on the main thread or it throws
                        // IllegalStateException.
                        this.repository.statusLiveData.setValue(skuDetails.getPrice());
                    }
                }
            } else {
                Object[] args = new Object[0];
                v.a.a.d.a("skuDetailsList is empty", args);
            }
        }
    }

    public SkuDetailsListener(BillingRepository repository) {
        this.repository = repository;
    }
}
