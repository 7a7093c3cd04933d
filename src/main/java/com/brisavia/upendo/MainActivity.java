/*
 * Connects a Flutter UI to Android services: C registers handleMethodCall on "upendo_channel" and
 * opens the "billing_stream" and "internet_connection_stream" stream channels. Billing starts in
 * initBillingClient, whose setup listener loads product details into skuDetails, prices and
 * formattedPrices and then scans existing purchases. A purchase goes from o or the query methods
 * through handlePurchase, which either passes it straight on or first sends acknowledge parameters
 * to billingClient.a. It then reaches handleAcknowledgedPurchase, which records it through
 * PurchaseHelper and logs analytics. That step reads fields set earlier by purchaseItem,
 * launchBillingFlow and onResume.
 */
package com.brisavia.upendo;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.widget.Toast;

import app.common.helpers.ReviewHelper;
import app.common.helpers.analytics.PurchaseAnalytics;
import app.common.helpers.network.ConnectionLiveData;
import app.common.helpers.photo.PhotoAnalyzer;

import b.n.m;
import b.x.u;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.brisavia.upendo.api.PurchaseHelper;
import com.brisavia.upendo.models.AppPurchase;
import com.brisavia.upendo.notifications.ScheduleNotification;

import d.a.a.a.b_2;
import d.a.a.a.c_2;
import d.a.a.a.f_2;
import d.a.a.a.g_2;
import d.a.a.a.i_2;
import d.a.a.a.j;
import d.d.a.d.a.a.a_2;
import d.d.d.k;
import d.d.d.n.p;

import e.a.d.a.e_2;
import e.a.e.a.h_2;

import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends e_2 implements j, i_2, b_2 {

    /**
     * Set only in onResume: user.n() when user is non-null, otherwise "".
     * handleAcknowledgedPurchase calls isEmpty on it and records nothing when it is empty, so
     * onResume must have run first.
     */
    public String userId;

    public FirebaseAnalytics analytics;

    /**
     * Overwritten by every SkuDetails in both load callbacks, so it holds the value from whichever
     * entry was processed last. It is null until one arrives.
     */
    public String currency;
    /**
     * Re-read from FirebaseAuth in onCreate, onStart and onResume. handleAcknowledgedPurchase
     * takes email from it and sends null when it is null.
     */
    public p user;

    /**
     * All three maps are keyed by skuDetails.e() and filled by the load callbacks, and they stay
     * empty until those run. launchBillingFlow looks up the sku string sent from Flutter, so those
     * strings must equal these keys.
     */
    public final Map<String, SkuDetails> skuDetails = new HashMap<>();
    public final Map<String, String> formattedPrices = new HashMap<>();
    public final Map<String, Float> prices = new HashMap<>();

    public d.d.a.d.a.a.b_2 appUpdateManager;
    public c_2 billingClient;
    /**
     * Holds only the purchase most recently sent for acknowledgment by handlePurchase. With
     * several such purchases in one pass it ends up holding the last, and u reads it.
     */
    public Purchase pendingPurchase;
    /**
     * Set by purchaseItem and left in place afterwards. o pushes status strings only while it is
     * non-null.
     */
    public String sku;

    /**
     * Receives JSON status strings through l from launchBillingFlow and o. setUpBillingChannel
     * forwards them to Flutter.
     */
    public final m<String> purchaseUpdates = new m<>();
    /**
     * Both come from the purchaseItem payload and are read when a purchase is recorded. They keep
     * their last values and stay null if purchaseItem never ran.
     */
    public String userBirthday;
    public String reasonForPurchase;

    /**
     * Both are set in launchBillingFlow from the maps. price is the long of the stored float, so
     * it is truncated, and it defaults to 0.
     */
    public String formattedPrice;
    public long price;
    public String tag = this.getClass().getSimpleName();

    /**
     * Receives the update info from checkForAppUpdate. It calls appUpdateManager.b only when both
     * checks pass; a failure to send the intent is only printed.
     */
    private void startUpdateIfAvailable(a_2 appUpdateInfo) {
        // 2: update available, 1: immediate update type
        if (appUpdateInfo.r() == 2) {
            if (appUpdateInfo.n(1)) {
                try {
                    appUpdateManager.b(appUpdateInfo, 1, MainActivity.this, 26);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reached from onResume through checkUpdateNotStalled. Unlike startUpdateIfAvailable, it calls
     * appUpdateManager.b without first checking n(1).
     */
    private void completeUpdateIfDownloaded(a_2 appUpdateInfo) {
        // 3: an update flow is already in progress, resume it as an immediate update
        if (appUpdateInfo.r() == 3){
            try {
                appUpdateManager.b(appUpdateInfo, 1, MainActivity.this, 26);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * price, currency and reasonForPurchase are read from fields at call time. A purchase found by
     * a query with no launchBillingFlow in this session therefore logs price 0 and a null reason.
     */
    private void onSubscriptionPurchaseSuccess(AppPurchase appPurchase, Void result) {
        PurchaseAnalytics.logSubscriptionReason(analytics, reasonForPurchase);
        PurchaseAnalytics.logPurchase(analytics, "subscription", appPurchase.getProduct_id(), currency, price);
    }

    private void onSubscriptionPurchaseError(Exception e) {
        Log.e(tag, "createSubPurchase: ", e);
    }

    /**
     * Logs the purchase before the reason, the reverse of the subscription handler.
     */
    private void onProductPurchaseSuccess(AppPurchase appPurchase, Void result) {
        PurchaseAnalytics.logPurchase(analytics, "one_time_product", appPurchase.getProduct_id(), currency, price);
        PurchaseAnalytics.logProductReason(analytics, reasonForPurchase);

    }

    /**
     * Logs under the same createSubPurchase label as the subscription error handler.
     */
    private void onProductPurchaseError(Exception e) {
        Log.e(tag, "createSubPurchase: ", e);
    }

    /**
     * Each time b runs, a new lambda is registered on purchaseUpdates with this activity. It
     * forwards every non-null value to events.b, and c does nothing.
     */
    public final void setUpBillingChannel(e.a.d.b.a_2 flutterEngine) {
        new e.a.e.a.c_2(flutterEngine.h().i(), "billing_stream")
                .d(new e.a.e.a.c_2.d_2() {
                    @Override
                    public void b(Object arguments, e.a.e.a.c_2.b_2 events) {
                        purchaseUpdates.g(MainActivity.this, pushedValue -> {
                            if (pushedValue != null) {
                                events.b(pushedValue);
                            }
                        });
                    }

                    @Override
                    public void c(Object arguments) {

                    }
                });
    }

    public final void setUpInternetConnectionChannel(e.a.d.b.a_2 flutterEngine) {
        // Created once per call, before the channel exists, and shared with the b handler.
        ConnectionLiveData connectionChecker = new ConnectionLiveData(this);
        new e.a.e.a.c_2(flutterEngine.h().i(), "internet_connection_stream")
                .d(new e.a.e.a.c_2.d_2() {
                    @Override
                    public void b(Object arguments, e.a.e.a.c_2.b_2 events) {
                        // Sends the negation, so Flutter receives true when connected is false and
                        // false when it is true.
                        connectionChecker.g(MainActivity.this, connected -> events.b(!connected));
                    }

                    @Override
                    public void c(Object arguments) {

                    }
                });
    }

    @Override
    public void C(e.a.d.b.a_2 flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        super.C(flutterEngine);
        new e.a.e.a.i_2(flutterEngine.h().i(), "upendo_channel")
                .e(this::handleMethodCall);
        setUpBillingChannel(flutterEngine);
        setUpInternetConnectionChannel(flutterEngine);
    }

    /**
     * Sends a consume request for every "inapp" purchase returned by billingClient.f, whatever its
     * state, with this activity as listener. It runs in the setup listener before
     * queryInAppPurchases and has no null check, so billingClient must be set.
     */
    public final void consumeAllInAppProducts() {
        Log.d(tag,"consumeAllInAppProducts: launched");

        List<Purchase> purchaseList = billingClient.f("inapp").a();
        if (purchaseList != null) {
            for (Purchase purchase : purchaseList) {
                d.a.a.a.h_2.a_2 consumeParams = d.a.a.a.h_2.b()
                        .b(purchase.d());
                billingClient.b(consumeParams.a(), this);
            }
        }
    }

    /**
     * Records a purchase only when userId is non-empty and chooses the backend call by product id.
     * Subscription ids go to createSubPurchase; one-time ids go to createProductPurchase together
     * with userId. An id in neither list is recorded by neither. Each call gets its success
     * handler through g and its error handler through e.
     */
    public final void handleAcknowledgedPurchase(Purchase purchase) {
        // Stays null when no user is loaded.
        String email = null;
        if (user != null) {
            email = user.B0();
        }


        if (!userId.isEmpty()) {
            AppPurchase appPurchase = new AppPurchase(email, userBirthday
                    , userId, purchase.a(), purchase.f(), formattedPrice
                    ,k.k() , purchase.d(), purchase.b()
            );

            if (isSubscriptionSku(purchase.f())) {
                PurchaseHelper.createSubPurchase(appPurchase)
                        .g(result -> onSubscriptionPurchaseSuccess(appPurchase, result))
                        .e(MainActivity.this::onSubscriptionPurchaseError);
            } else if (isProductPurchase(purchase.f())) {
                PurchaseHelper.createProductPurchase(userId, appPurchase)
                        .g(result -> onProductPurchaseSuccess(appPurchase, result))
                        .e(this::onProductPurchaseError);
            }
        } else {
            Log.d(tag,"handleAcknowledgedPurchase: user id empty");
        }
    }

    /**
     * Dispatches on call.a. Each named case except analyzePhoto replies here exactly once;
     * analyzePhoto leaves the reply on success to PhotoAnalyzer.analyze.
     */
    private void handleMethodCall(h_2 call, e.a.e.a.i_2.d_2 result) {
        switch (call.a) {
            case "share_string":
                // Any exception, such as a ClassCastException from a non-string argument or an
                // ActivityNotFoundException from startActivity, becomes a false reply.
                try {
                    String message = (String) call.b;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    intent.setType("text/plain");
                    Intent shareIntent = Intent.createChooser(intent, "Share using");
                    startActivity(shareIntent);
                    result.b(true);
                } catch (Exception e) {
                    result.b(false);
                }
                break;
            case "openUrl":
                // A null url makes Uri.parse throw; the catch handles it and replies false.
                try {
                    String url = (String) call.b;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(url));
                    startActivity(browserIntent);
                    result.b(true);
                } catch (Exception e) {
                    result.b(false);
                }
                break;
            case "purchaseItem":
                // The three values are stored before any check, so a call with an empty sku still
                // overwrites the previous sku, birthday and reason.
                HashMap<String, String> payload = (HashMap<String, String>) call.b;
                sku = payload.get("sku");
                userBirthday = payload.get("userBirthday");
                reasonForPurchase = payload.get("reasonForPurchase");

                if (sku != null && !sku.isEmpty()) {
                    // Replies true once launchBillingFlow returns. This includes the case where it
                    // only showed the error toast because no details were loaded for this sku.
                    launchBillingFlow(sku);
                    result.b(true);
                } else {
                    result.b(false);
                }
                break;
            case "sendEmail":
                String email = (String) call.b;
                try {
                    // Any exception here shows a toast instead of sending an error reply.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", email, null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    startActivity(Intent.createChooser(emailIntent, "Send an email"));
                } catch (Exception e) {
                    Toast.makeText(this, "We cannot find any email client", Toast.LENGTH_LONG).show();

                }
                // The reply is false on both the chooser path and the toast path.
                result.b(false);
                break;

            case "queryProductsPrice":
                // Replies with the map itself, which stays empty until the load callbacks have
                // run.
                result.b(prices);
                break;

            case "queryProductsFormattedPrice":
                result.b(formattedPrices);
                break;

            case "queryProductCurrency":
                result.b(currency);
                break;

            case "askAppReview":
                // Replies true right away, without waiting on the review request.
                ReviewHelper.requestReview(MainActivity.this);
                result.b(true);
                break;

            case "toast":
                Toast.makeText(this, (String) call.b, Toast.LENGTH_LONG).show();
                result.b(true);
                break;

            case "versionName":
                // A versionName of v gives "Version v". If the package lookup fails, the reply is
                // an empty string.
                PackageManager pm = this.getPackageManager();
                PackageInfo info = null;
                try {
                    info = pm.getPackageInfo(this.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException ex) {
                    ex.printStackTrace();
                }
                if(info != null){
                    String versionName = info.versionName;
                    result.b("Version " + versionName);
                }else{
                    result.b("");
                }
                break;

            // The braces limit the scope of these locals, so the later logging in analyzePhoto
            // still uses the field tag and not this local tag.
            case "scheduleNotification": {
                HashMap<String, Object> map = (HashMap<String, Object>) call.b;
                String title = (String) map.get("title");
                String message = (String) map.get("message");
                String tag = (String) map.get("tag");
                Integer notificationId = (Integer) map.get("notification_id");
                Integer hours = (Integer) map.get("hours");
                // If any of the five keys is missing or null, the reply is error code "1" and
                // nothing is scheduled.
                if(title == null || message == null || tag == null || notificationId == null || hours == null){
                    result.a("1","some data are null", null);
                }else {
                    ScheduleNotification.schedule(this, title, message, notificationId, hours, tag);
                    result.b(true);
                }
                break;
            }

            case "cancelScheduledNotification":
                String notificationTag = (String) call.b;
                u.d(this).a(notificationTag);
                result.b(true);
                break;

            case "analyzePhoto":
                Log.d(tag,"configureFlutterEngine: analyzePhoto launched");
                try{
                    // A null path makes new File throw, and the catch replies false. On success
                    // the reply is left to PhotoAnalyzer.analyze.
                    File file = new File((String) call.b);
                    Uri photoUri = Uri.fromFile(file);
                    PhotoAnalyzer.analyze(photoUri, result, MainActivity.this);
                }catch (Exception e){
                    Log.e(tag,"configureFlutterEngine: Erreur analyzePhoto",e);
                    result.b(false);
                }
                break;

            default:
                result.c();
        }
    }

    /**
     * Does nothing while billingClient is null. Each purchase in state 1 goes through
     * handlePurchase and then gets a consume request straight away, without waiting for u.
     */
    public final void queryInAppPurchases(){
        Log.d(tag,"queryProdPurchases: launched");
        if (billingClient != null) {
            List<Purchase> prodList = billingClient.f("inapp").a();
            if (prodList != null) {
                for (Purchase purchase : prodList) {
                    // 1: purchased
                    if (purchase.c() == 1) {
                        handlePurchase(purchase);
                        d.a.a.a.h_2.a_2 consumeParams = d.a.a.a.h_2.b()
                                .b(purchase.d());

                        billingClient.b(consumeParams.a(), MainActivity.this);
                    }
                }
            }
        }

    }

    /**
     * Scans "subs" purchases the same way but consumes nothing. It runs from the setup listener
     * and again on every onResume.
     */
    public final void querySubPurchases() {
        Log.d(tag,"querySubPurchases: launched");
        if (billingClient != null) {
            List<Purchase> subList = billingClient.f("subs").a();
            if (subList != null) {
                for (Purchase purchase : subList) {
                    if (purchase.c() == 1){
                        handlePurchase(purchase);
                    }
                }
            }
        }

    }

    /**
     * The ids must match the list in loadOneTimeProducts. sku must be non-null, as equals is
     * called on it.
     */
    public final boolean isProductPurchase(String sku){
        if (sku.equals("5_superlikes")){
            return true;
        }
        if(sku.equals("15_superlikes")){
            return true;
        }
        return sku.equals("30_superlikes");
    }

    /**
     * The ids must match the list in loadSubscriptions so that loaded subscriptions are recorded
     * through createSubPurchase.
     */
    public final boolean isSubscriptionSku(String sku){
        if (sku.equals("premium_subscription")){
            return true;
        }
        if(sku.equals("premium_3_months")){
            return true;
        }
        return sku.equals("premium_subscription_06_month");
    }

    @Override
    public void D(g_2 billingResult, String purchaseToken) {
        Log.d(tag,"onConsumeResponse: launched");

    }

    @Override
    public void u(g_2 billingResult) {
        Log.d(tag,"onAcknowledgePurchaseResponse: launched");
        int responseCode = billingResult.a();
        // 0: OK
        if (responseCode == 0) {
            handleAcknowledgedPurchase(pendingPurchase);
        }

    }

    /**
     * A purchase with g() true is recorded at once. Otherwise it is stored in pendingPurchase and
     * sent to billingClient.a, and u does the recording.
     */
    public final void handlePurchase(Purchase purchase) {
        Log.d(tag,"handlePurchase: launched");
        if (purchase.g()) {

            handleAcknowledgedPurchase(purchase);
        }else{
            pendingPurchase = purchase;
            d.a.a.a.a_2.a_3 acknowledgePurchaseParams =
                    d.a.a.a.a_2.b()
                            .b(purchase.d());

            billingClient.a(acknowledgePurchaseParams.a(), MainActivity.this);
        }
    }

    @Override
    public void o(g_2 billingResult, List<Purchase> purchases) {

        if (billingResult.a() == 0
                && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.c() == 1) {
                    handlePurchase(purchase);
                }

                if(sku != null){
                    Map<String, String> statusMap = new HashMap<>();
                    statusMap.put("sku", purchase.f());

                    if (purchase.c() == 1){
                        statusMap.put("status", "purchased");
                    } else{
                        statusMap.put("status", "error");
                    }
                    purchaseUpdates.l(new JSONObject(statusMap).toString());
                }
            }
        } else {
            if(sku != null){
                Map<String, String> statusMap = new HashMap<>();
                statusMap.put("sku", sku);
                statusMap.put("status", "error");
                purchaseUpdates.l(new JSONObject(statusMap).toString());
            }
        }
    }

    /**
     * Builds a new billingClient on each call, with this activity passed to builder.c. The setup
     * listener's a runs the load and scan steps only on code 0, and b is empty.
     */
    public final void initBillingClient() {
        Log.d(tag,"initBillingClient: launched");
        c_2.a_2 builder = c_2.e(this);
        builder.b();
        builder.c(this);
        billingClient = builder.a();
        billingClient.h(new d.a.a.a.e_2() {
            @Override
            public void a(g_2 billingResult) {
                Log.d(tag, "onBillingSetupFinished: " + billingResult.a());
                if (billingResult.a() == 0) {
                    // The load requests are sent before the purchase scans, but their results fill
                    // the maps in separate callbacks.
                    loadSubscriptions();
                    loadOneTimeProducts();
                    consumeAllInAppProducts();
                    querySubPurchases();
                    queryInAppPurchases();
                }
            }

            @Override
            public void b() {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        Log.d(tag,"onCreate: launched");
        analytics = FirebaseAnalytics.getInstance(this);
        user = FirebaseAuth.getInstance().l();
        initBillingClient();
        checkForAppUpdate();
        super.onCreate(savedInstanceState, persistentState);

    }

    /**
     * With no SkuDetails for this sku, only a toast appears and nothing is pushed. In both cases
     * formattedPrice and price are then read from the maps, giving null and 0 for an unknown sku.
     * billingClient must be set.
     */
    public final void launchBillingFlow(String sku) {
        if (sku != null && !sku.isEmpty()) {
            SkuDetails skuDetailsObj = skuDetails.get(sku);
            if (skuDetailsObj != null) {
                f_2 flowParams = f_2.e()
                        .b(skuDetailsObj)
                        .a();
                billingClient.d(MainActivity.this, flowParams);

                Map<String, String> statusMap = new HashMap<>();
                statusMap.put("sku", sku);
                statusMap.put("status", "pending");
                // "pending" is the only status pushed here; "purchased" and "error" come from o.
                purchaseUpdates.l(new JSONObject(statusMap).toString());
            } else {
                Toast.makeText(this, "An error occured", Toast.LENGTH_LONG).show();
            }

            formattedPrice = formattedPrices.get(sku);
            // longValue truncates, so a stored 4.99f becomes 4; a missing entry gives 0.
            price = prices.get(sku) != null ? prices.get(sku).longValue() : 0;
        }

    }

    /**
     * Requests details for the three one-time ids under "inapp". put replaces entries with the
     * same key, so repeated setups keep one entry per id.
     */
    public final void loadOneTimeProducts() {
        Log.d(tag,"loadOneTimeProducts: launched");
        String[] oneTimeProductList = {"5_superlikes", "15_superlikes", "30_superlikes"};
        d.a.a.a.k.a_2 skuDetailsParams = d.a.a.a.k.c()
                .b(Arrays.asList(oneTimeProductList))
                .c("inapp");
        billingClient.g(skuDetailsParams.a(), new d.a.a.a.l() {
            @Override
            public void a(g_2 billingResult, List<SkuDetails> skuDetailsList) {

                if (billingResult.a() == 0 && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        MainActivity.this.skuDetails.put(skuDetails.e(), skuDetails);
                        // price in micros
                        prices.put(skuDetails.e(),
                                skuDetails.c() / 1000000f);
                        formattedPrices.put(skuDetails.e(),
                                skuDetails.b());
                        currency = skuDetails.d();
                    }
                }
            }

        });
    }

    public final void loadSubscriptions() {
        Log.d(tag,"loadSubscriptions: launched");
        String[] subList = {"premium_subscription", "premium_subscription_06_month", "premium_3_months"};
        d.a.a.a.k.a_2 skuDetailsParams = d.a.a.a.k.c()
                .b(Arrays.asList(subList))
                .c("subs");
        billingClient.g(skuDetailsParams.a(), new d.a.a.a.l() {
            @Override
            public void a(g_2 billingResult, List<SkuDetails> skuDetailsList) {

                if (billingResult.a() == 0 && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {

                        MainActivity.this.skuDetails.put(skuDetails.e(), skuDetails);
                        // For example, a c() of 4990000 is stored as 4.99f.
                        prices.put(skuDetails.e(),
                                skuDetails.c() / 1000000f);
                        formattedPrices.put(skuDetails.e(),
                                skuDetails.b());
                        currency = skuDetails.d();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        Log.d(tag,"onDestroy: launched");
        if (billingClient != null) {
            billingClient.c();
            billingClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        Log.d(tag,"onStart: launched");
        analytics = FirebaseAnalytics.getInstance(this);
        user = FirebaseAuth.getInstance().l();
        initBillingClient();
        checkForAppUpdate();
        super.onStart();
    }


    @Override
    public void onResume() {
        Log.d(tag,"onResume: launched");
        user = FirebaseAuth.getInstance().l();
        userId = user != null ? user.n() : "";
        checkUpdateNotStalled();
        querySubPurchases();
        queryInAppPurchases();
        super.onResume();
    }

    /**
     * Replaces appUpdateManager with the result of d.d.a.d.a.a.c_2.a(this) and passes the info
     * from a() to startUpdateIfAvailable through b. The handler uses whichever manager the field
     * holds when it runs.
     */
    public final void checkForAppUpdate() {
        Log.d(tag,"checkForAppUpdate: launched");
        appUpdateManager = d.d.a.d.a.a.c_2.a(this);
        appUpdateManager.a()
                .b(MainActivity.this::startUpdateIfAvailable);
    }

    /**
     * Works like checkForAppUpdate but hands the info to completeUpdateIfDownloaded, and runs on
     * every onResume.
     */
    public final void checkUpdateNotStalled() {
        Log.d(tag,"makeSureUpdateNotStalled: launched");
        appUpdateManager = d.d.a.d.a.a.c_2.a(this);
        appUpdateManager.a()
                .b(MainActivity.this::completeUpdateIfDownloaded);
    }

}
