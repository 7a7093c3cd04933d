/*
 * Runs as a Robolectric test that drives MainActivity's handlers by hand and prints, after each
 * call, the answer and every side effect it saw: started activities, a new toast and new
 * notifications. The three callbacks of the result interface print what the method handler
 * answers, and stream events print as they arrive, prefixed with their stream name.
 */
package com.brisavia.upendo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import e.a.e.a.h_2;
import e.a.e.a.i_2;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the Dart side: launches MainActivity, listens on its two streams, then sends each call of
 * the file named by -Dcalls ("method" or "method JSON-argument" a line) and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSide implements i_2.d_2 {

    /**
     * Receives a successful answer.
     */
    @Override
    public void b(Object result) {
        System.out.println("answer: " + result);
    }

    @Override
    public void a(String errorCode, String errorMessage, Object errorDetails) {
        System.out.println("error " + errorCode + ": " + errorMessage);
    }

    @Override
    public void c() {
        System.out.println("not implemented");
    }

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume; idling then runs the work
        // it posted to the main looper during start-up, so the handlers exist before they are
        // read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Keyed by channel name; if any of the three names is missing, the cast-and-call below
        // fails on null.
        Map<String, Object> handlers = activity.getFlutterEngine().h().i().handlers;
        for (String stream : new String[] {"billing_stream", "internet_connection_stream"}) {
            ((e.a.e.a.c_2.d_2) handlers.get(stream)).b(null, event -> System.out.println(stream + ": " + event));
        }
        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
        // The calls property must name a readable file; each of its lines is one call.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // The limit of 2 keeps spaces inside the argument, e.g. toast "a b" splits into toast
            // and "a b".
            String[] parts = line.trim().split(" ", 2);
            // nextValue gives a String, Number, Boolean, JSONObject or JSONArray; a line with no
            // argument sends null.
            Object argument = parts.length > 1 ? new JSONTokener(parts[1]).nextValue() : null;
            // A JSON object is copied key by key into a HashMap, e.g. {"sku":"x"} becomes {sku=x};
            // nested values stay JSON types.
            if (argument instanceof JSONObject) {
                HashMap<String, Object> map = new HashMap<>();
                for (Iterator<String> keys = ((JSONObject) argument).keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, ((JSONObject) argument).get(key));
                }
                argument = map;
            }
            // Counts taken before the call, so only what this call adds is printed.
            int toasts = ShadowToast.shownToastCount();
            int shown = notifications.size();
            System.out.println("> " + line);
            ((i_2.MethodCallHandler) handlers.get("upendo_channel")).onMethodCall(new h_2(parts[0], argument), this);
            // Answers and effects that the handler posts to the main looper happen only when it
            // idles.
            shadowOf(getMainLooper()).idle();
            // Drains every started activity; an intent that wraps another in EXTRA_INTENT, as a
            // chooser does, prints both.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                System.out.println("started: " + started.toUri(0) + (inner == null ? "" : " with " + inner.toUri(0)));
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            List<Notification> all = notifications.getAllNotifications();
            // Prints only the entries past the count taken before the call, e.g. with 2 before and
            // 3 after, only the third.
            for (Notification notification : all.subList(shown, all.size())) {
                System.out.println("notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                        + " / " + notification.extras.getString(Notification.EXTRA_TEXT));
            }
        }
    }
}
