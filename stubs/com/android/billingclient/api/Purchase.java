// Stand-in for Google Play Billing 3.x (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        /**
         * The billing result is dropped and not exposed, unlike the library's PurchasesResult,
         * which offers getBillingResult and getResponseCode.
         */
        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() { return purchasesList; }
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getSku() { return json.optString("productId"); }

    public String getPurchaseToken() { return json.optString("token", json.optString("purchaseToken")); }

    public int getPurchaseState() { return json.optInt("purchaseState", 0) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED; }
}
