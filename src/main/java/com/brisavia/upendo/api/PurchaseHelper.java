package com.brisavia.upendo.api;

import com.brisavia.upendo.models.AppPurchase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Purchase records are keyed by their purchase token, so a purchase seen again is written over
 * its own record.
 */
public class PurchaseHelper {

    /**
     * This is a top-level path, so there is one record per token whoever is signed in.
     */
    public static Task<Void> createSubPurchase(AppPurchase appPurchase) {
        return FirebaseFirestore.getInstance()
                .document("subscriptions/" + appPurchase.purchase_token)
                .set(appPurchase);
    }

    /**
     * The record sits under the user, so the same token under two users gives two records.
     */
    public static Task<Void> createProductPurchase(String userId, AppPurchase appPurchase) {
        return FirebaseFirestore.getInstance()
                .document("users/" + userId + "/purchases/" + appPurchase.purchase_token)
                .set(appPurchase);
    }
}
