// Stand-in for Google Play Billing 3.x (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

public class BillingFlowParams {
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) { return this; }

        public BillingFlowParams build() { return new BillingFlowParams(); }
    }
}
