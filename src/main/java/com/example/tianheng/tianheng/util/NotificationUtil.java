/*
 * Builds notifications on the "sx_message" channel and checks whether the user allows
 * notifications. On Android 8.0 and later, getNotificationBuilder registers the channel with high
 * importance before using it; earlier versions use the builder without a channel. The caller still
 * builds and posts the notification.
 */
package com.example.tianheng.tianheng.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

/** Message notifications on the app's channel. */
public class NotificationUtil {
    private static final String CHANNEL = "sx_message";

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public Notification.Builder getNotificationBuilder(Context context, String title, String text) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not reset settings the user changed, so
            // calling this for every notification is allowed.
            getNotificationManager(context).createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // The small icon is the app's own icon, and auto-cancel removes the notification when it
        // is tapped.
        return builder.setContentTitle(title).setContentText(text)
                .setSmallIcon(context.getApplicationInfo().icon).setAutoCancel(true).setWhen(System.currentTimeMillis());
    }
}
