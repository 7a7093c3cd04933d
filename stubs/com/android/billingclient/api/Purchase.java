// Stand-in for Play billing's Purchase, read from the store's JSON.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private final JSONObject json;

    /**
     * The signature is ignored here; Play billing's Purchase keeps it for getSignature.
     */
    public Purchase(String json, String signature) throws JSONException {
        this.json = new JSONObject(json);
    }

    public String a() {
        return json.optString("orderId");
    }

    public String b() {
        return json.optString("packageName");
    }

    public int c() {
        return json.optInt("purchaseState");
    }

    public String d() {
        return json.optString("purchaseToken");
    }

    public String f() {
        return json.optString("productId");
    }

    public boolean g() {
        return json.optBoolean("acknowledged");
    }

    public static class PurchasesResult {

        private final List<Purchase> purchases;

        public PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> a() {
            return purchases;
        }
    }
}
