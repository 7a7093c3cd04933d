/*
 * Sends purchase events, and the reason a user gave for buying a subscription or a product, to
 * Firebase Analytics, each as one named event with a parameter bundle.
 */
package app.common.helpers.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class PurchaseAnalytics {

    public static void logPurchase(FirebaseAnalytics analytics, String type, String productId,
                                   String currency, long price) {
        Bundle params = new Bundle();
        params.putString("type", type);
        params.putString("item_id", productId);
        params.putString("currency", currency);
        // The value is a long, so the caller must pass a whole number in whatever unit it uses.
        params.putLong("value", price);
        analytics.logEvent("purchase", params);
    }

    public static void logSubscriptionReason(FirebaseAnalytics analytics, String reason) {
        logReason(analytics, "subscription_reason", reason);
    }

    public static void logProductReason(FirebaseAnalytics analytics, String reason) {
        logReason(analytics, "product_reason", reason);
    }

    /**
     * Both reason events share this shape: one reason parameter under the given event name.
     */
    private static void logReason(FirebaseAnalytics analytics, String event, String reason) {
        Bundle params = new Bundle();
        params.putString("reason", reason);
        analytics.logEvent(event, params);
    }
}
