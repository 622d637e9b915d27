// Stand-in for Google Play Billing 3.x (com.android.billingclient:billing), which no registry here serves.
// It answers unpaid: it connects and finds no purchases; a product query or a purchase flow answers BILLING_UNAVAILABLE.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class BillingClient {
    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder enablePendingPurchases() { return this; }

        /**
         * The listener is ignored, so onPurchasesUpdated is never called.
         */
        public Builder setListener(PurchasesUpdatedListener listener) { return this; }

        public BillingClient build() { return new BillingClient(); }
    }

    private static final BillingResult UNAVAILABLE =
            new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available (stand-in)");

    private boolean ready;

    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return ready; }

    /**
     * Reports setup finished at once, on the calling thread, whereas Play Billing answers later
     * through its service connection.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() { ready = false; }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(UNAVAILABLE, null);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) { return UNAVAILABLE; }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(UNAVAILABLE);
    }
}
