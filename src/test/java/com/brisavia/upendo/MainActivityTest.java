/*
 * Tests MainActivity through its method channel and two event streams under Robolectric. Billing,
 * Firestore, auth, analytics and the work queue keep their state in memory, mostly in static lists
 * and singletons. Each test sets that state, launches the activity, calls a method or listens to a
 * stream, then idles the main looper so that posted answers arrive. The test object is itself the
 * result callback, so answer holds the latest reply. resetStandIns runs after each test, because
 * the static state would otherwise carry over to the next one.
 */
package com.brisavia.upendo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.brisavia.upendo.models.AppPurchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import d.a.a.a.c_2;
import d.a.a.a.g_2;
import d.d.a.d.a.a.b_2;
import d.d.d.n.p;

import e.a.e.a.h_2;
import e.a.e.a.i_2;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest implements i_2.d_2 {

    /**
     * The same map the Firestore singleton writes to, so records the activity stores show up here
     * keyed by path, e.g. subscriptions/token1.
     */
    private final Map<String, Object> documents = FirebaseFirestore.getInstance().documents;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Latest reply; call() returns it, so a call that never answers returns whatever the previous
     * call left, or null.
     */
    private Object answer;

    /**
     * Empties the product and purchase lists, signs the user out, clears documents and sets
     * updateAvailability back to 1, under which no update flow starts (see the last test).
     */
    @After
    public void resetStandIns() {
        c_2.skuDetails.clear();
        c_2.purchases.clear();
        b_2.updateAvailability = 1;
        FirebaseAuth.getInstance().currentUser = null;
        documents.clear();
    }

    @Override
    public void b(Object result) {
        answer = result;
    }

    @Override
    public void a(String errorCode, String errorMessage, Object errorDetails) {
        // Only the code is kept, so assertions compare strings such as "error 1".
        answer = "error " + errorCode;
    }

    @Override
    public void c() {
        answer = "not implemented";
    }

    /**
     * Idling after setup runs the billing setup and product query that start-up posts, so handlers
     * and prices are ready for the first call.
     */
    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private Map<String, Object> handlers() {
        return activity.getFlutterEngine().h().i().handlers;
    }

    /**
     * Replies that the handler posts reach answer only after idling, so the idle must come before
     * answer is read.
     */
    private Object call(String method, Object arguments) {
        ((i_2.MethodCallHandler) handlers().get("upendo_channel")).onMethodCall(new h_2(method, arguments), this);
        idle();
        return answer;
    }

    /**
     * Events are appended in arrival order; idling lets a value the stream sends when it is first
     * listened to reach the list.
     */
    private List<Object> listen(String stream) {
        List<Object> events = new ArrayList<>();
        ((e.a.e.a.c_2.d_2) handlers().get(stream)).b(null, events::add);
        idle();
        return events;
    }

    /**
     * When the started intent wraps another in EXTRA_INTENT, the inner one is returned; if no
     * activity was started, hasExtra is called on null and throws.
     */
    private Intent started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.hasExtra(Intent.EXTRA_INTENT) ? intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : intent;
    }

    /**
     * The price text is micros divided by a million, e.g. 4990000 gives '4.99 €'.
     */
    private static SkuDetails sku(String id, String type, long micros) throws JSONException {
        return new SkuDetails("{productId:" + id + ",type:" + type + ",price:'" + micros / 1e6 + " €',price_amount_micros:"
                + micros + ",price_currency_code:EUR}");
    }

    /**
     * purchaseState is fixed at 1; the signature is empty.
     */
    private static Purchase purchase(String id, String token, boolean acknowledged) throws JSONException {
        return new Purchase("{productId:" + id + ",purchaseToken:" + token + ",purchaseState:1,acknowledged:"
                + acknowledged + "}", "");
    }

    /**
     * Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static HashMap<String, Object> arguments(Object... pairs) {
        HashMap<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            arguments.put((String) pairs[i], pairs[i + 1]);
        }
        return arguments;
    }

    @Test
    public void startSetsTheChannelsAndLoadsTheQueriedProducts() throws JSONException {
        c_2.skuDetails.add(sku("premium_subscription", "subs", 4990000));
        c_2.skuDetails.add(sku("5_superlikes", "inapp", 990000));
        // other_product is in the store but absent from both price maps, so only the products the
        // activity asks for are answered.
        c_2.skuDetails.add(sku("other_product", "inapp", 1000000));
        launch();
        assertEquals(Set.of("upendo_channel", "billing_stream", "internet_connection_stream"), handlers().keySet());
        // Prices come as floats of micros over a million: 4990000 gives 4.99f, 990000 gives 0.99f.
        assertEquals(Map.of("premium_subscription", 4.99f, "5_superlikes", 0.99f), call("queryProductsPrice", null));
        assertEquals(Map.of("premium_subscription", "4.99 €", "5_superlikes", "0.99 €"),
                call("queryProductsFormattedPrice", null));
        assertEquals("EUR", call("queryProductCurrency", null));
    }

    @Test
    public void shareStringSharesTheText() {
        launch();
        assertEquals(true, call("share_string", "look"));
        assertEquals("look", started().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openUrlViewsTheUrlAndRefusesNone() {
        launch();
        assertEquals(true, call("openUrl", "https://example.org"));
        assertEquals(Uri.parse("https://example.org"), started().getData());
        // A null URL answers false.
        assertEquals(false, call("openUrl", null));
    }

    @Test
    public void sendEmailWritesFeedbackAndAnswersFalse() {
        launch();
        // The mail intent is still started even though the answer is false.
        assertEquals(false, call("sendEmail", "someone@example.org"));
        Intent email = started();
        assertEquals(Uri.fromParts("mailto", "someone@example.org", null), email.getData());
        assertEquals("Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void toastShowsTheText() {
        launch();
        assertEquals(true, call("toast", "hello"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionNameAnswersTheManifestVersion() {
        launch();
        assertEquals("Version 1.0.0", call("versionName", null));
    }

    @Test
    public void askAppReviewOpensTheStorePage() {
        launch();
        assertEquals(true, call("askAppReview", null));
        // ReviewHelper builds this URI from the package name.
        assertEquals(Uri.parse("market://details?id=com.brisavia.upendo"), started().getData());
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        launch();
        assertEquals("not implemented", call("unknown", null));
    }

    @Test
    public void purchaseItemStartsTheFlowForAKnownSkuOnly() throws JSONException {
        c_2.skuDetails.add(sku("premium_3_months", "subs", 9990000));
        launch();
        List<Object> events = listen("billing_stream");
        assertEquals(true, call("purchaseItem", arguments("sku", "premium_3_months")));
        // No payment can be made here, so the store reports the flow as cancelled.
        assertEquals(List.of("{\"sku\":\"premium_3_months\",\"status\":\"pending\"}",
                "{\"sku\":\"premium_3_months\",\"status\":\"error\"}"), events);
        // 30_superlikes has no product details here: the call still answers true, but shows an
        // error toast instead of starting a flow.
        assertEquals(true, call("purchaseItem", arguments("sku", "30_superlikes")));
        assertEquals("An error occured", ShadowToast.getTextOfLatestToast());
        // An empty or missing sku answers false.
        assertEquals(false, call("purchaseItem", arguments("sku", "")));
        assertEquals(false, call("purchaseItem", arguments()));
    }

    @Test
    public void purchasedSubscriptionIsAcknowledgedThenRecorded() throws JSONException {
        // A signed-in user is needed for the purchase to be recorded.
        FirebaseAuth.getInstance().currentUser = new p("uid1", "someone@example.org");
        c_2.skuDetails.add(sku("premium_subscription", "subs", 4990000));
        launch();
        List<Object> events = listen("billing_stream");
        call("purchaseItem", arguments("sku", "premium_subscription", "reasonForPurchase", "more likes"));
        Purchase purchase = purchase("premium_subscription", "token1", false);
        // Not owned by the store yet: the acknowledge fails and nothing is recorded.
        activity.o(new g_2(0), List.of(purchase));
        idle();
        assertTrue(documents.isEmpty());
        // Once the purchase is in the store's list, the acknowledgement succeeds, the stream
        // reports purchased, the record is written under token1, and the reason given to
        // purchaseItem is logged.
        c_2.purchases.add(purchase);
        activity.o(new g_2(0), List.of(purchase));
        idle();
        assertEquals("{\"sku\":\"premium_subscription\",\"status\":\"purchased\"}", events.get(events.size() - 1));
        assertEquals("premium_subscription", ((AppPurchase) documents.get("subscriptions/token1")).getProduct_id());
        // Analytics events are checked through the log, where each one is written under the tag
        // FirebaseAnalytics.
        String log = ShadowLog.getLogsForTag("FirebaseAnalytics").toString();
        assertTrue(log.contains("subscription_reason Bundle[{reason=more likes}]") && log.contains("purchase "));
    }

    @Test
    public void ownedProductIsConsumedAndRecordedOnlyWhenSignedIn() throws JSONException {
        c_2.skuDetails.add(sku("15_superlikes", "inapp", 1990000));
        c_2.purchases.add(purchase("15_superlikes", "token1", true));
        launch();
        // With no user signed in, the owned product is still consumed and so removed from the
        // store, but nothing is written.
        assertTrue(c_2.purchases.isEmpty() && documents.isEmpty());
        FirebaseAuth.getInstance().currentUser = new p("uid1", "someone@example.org");
        c_2.purchases.add(purchase("15_superlikes", "token2", true));
        // Pausing and resuming makes the activity look at owned purchases again; now token2 is
        // consumed and recorded under the user's path.
        controller.pause().resume();
        idle();
        assertEquals(Set.of("users/uid1/purchases/token2"), documents.keySet());
        assertEquals("15_superlikes", ((AppPurchase) documents.get("users/uid1/purchases/token2")).getProduct_id());
        assertTrue(c_2.purchases.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").toString().contains("product_reason"));
    }

    @Test
    public void scheduledNotificationShowsAfterTheHours() {
        launch();
        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
        HashMap<String, Object> notification = arguments("title", "New match", "message", "Say hello", "tag", "daily",
                "notification_id", 7, "hours", 2);
        assertEquals(true, call("scheduleNotification", notification));
        // 119 minutes is one short of the 2-hour delay, so nothing shows yet; the next minute
        // reaches it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(119));
        assertEquals(0, notifications.size());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("New match", notifications.getNotification(7).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Say hello", notifications.getNotification(7).extras.getString(Notification.EXTRA_TEXT));
        // Without hours the handler answers with error code 1.
        notification.remove("hours");
        assertEquals("error 1", call("scheduleNotification", notification));
    }

    @Test
    public void cancelledNotificationNeverShows() {
        launch();
        call("scheduleNotification", arguments("title", "New match", "message", "Say hello", "tag", "daily",
                "notification_id", 7, "hours", 2));
        // new String gives another instance with the same text; the work queue interns tags, so
        // the cancel still matches the scheduled work.
        assertEquals(true, call("cancelScheduledNotification", new String("daily")));
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(3));
        assertEquals(0, shadowOf(activity.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void analyzePhotoAnswersAReadablePhotoAndFalseForAMissingOne() throws Exception {
        launch();
        // The 5 by 4 bitmap has an odd width, so PhotoAnalyzer trims it to 4 before detection.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The detector finds no face under Robolectric; only the missing photo logs an error.
        assertEquals(false, call("analyzePhoto", photo.getPath()));
        assertEquals(false, call("analyzePhoto", photo.getPath() + ".missing"));
        // Only the missing file logs a throwable; the readable one answers false without one.
        assertEquals(1, ShadowLog.getLogsForTag("MainActivity").stream().filter(item -> item.throwable != null).count());
    }

    @Test
    public void connectionStreamSendsOfflineWhenTheNetworkIsLost() {
        launch();
        List<Object> events = listen("internet_connection_stream");
        // onLost is called on every registered callback, as if the default network went away; the
        // expected list is the event sent on listening followed by the one sent after the loss.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()
                .forEach(callback -> callback.onLost(null));
        idle();
        assertEquals(List.of(false, true), events);
    }

    @Test
    public void updateFlowStartsWhenAvailableOrInProgressOnly() {
        b_2.updateAvailability = 2;
        launch();
        // With updateAvailability 2, exactly one flow starts, with request code 26.
        assertEquals(26, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        b_2.updateAvailability = 3;
        // A pause and resume checks again; with 3, a flow starts again.
        controller.pause().resume();
        assertEquals(26, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        b_2.updateAvailability = 1;
        // With 1, even a full stop and restart starts no flow.
        controller.pause().stop().restart().start().resume();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
