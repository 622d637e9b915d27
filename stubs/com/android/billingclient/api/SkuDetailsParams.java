// Stand-in for Google Play Billing 3.x (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        public Builder setSkusList(List<String> skusList) { return this; }

        public Builder setType(String type) { return this; }

        public SkuDetailsParams build() { return new SkuDetailsParams(); }
    }
}
