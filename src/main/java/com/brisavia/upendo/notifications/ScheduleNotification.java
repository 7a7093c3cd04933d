/*
 * Schedules a local notification: the work is queued under a tag with a delay in hours, and when
 * it runs it creates the reminder channel and posts the notification.
 */
package com.brisavia.upendo.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import b.x.u;

import com.brisavia.upendo.R;

import java.util.concurrent.TimeUnit;

public class ScheduleNotification {

    private static final String CHANNEL_ID = "scheduled_notifications";

    /**
     * The notification shows after the given hours, unless the work under its tag is cancelled
     * first.
     */
    public static void schedule(Context context, String title, String message, int notificationId,
                                int hours, String tag) {
        // Hours become milliseconds, so 2 hours waits 7,200,000 ms; work queued under the same tag
        // can be cancelled together.
        u.d(context).enqueue(tag, TimeUnit.HOURS.toMillis(hours), () -> {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not add a second one, so this can
            // run on every delivery.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders",
                    NotificationManager.IMPORTANCE_DEFAULT));
            // A later notification with the same id replaces the one shown before.
            manager.notify(notificationId, new Notification.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(message)
                    .build());
        });
    }
}
