// Stand-in for Google Play Billing 3.x (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        public Builder setPurchaseToken(String purchaseToken) { return this; }

        public AcknowledgePurchaseParams build() { return new AcknowledgePurchaseParams(); }
    }
}
