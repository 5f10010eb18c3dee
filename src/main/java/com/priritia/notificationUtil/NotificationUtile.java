package com.priritia.notificationUtil;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Helpers of NotificationTools: the system notification manager and whether the user allows this
 * app's notifications.
 */
public class NotificationUtile {

    public static NotificationManager getNotificationManager(Context context) {
        // The system NotificationManager, cast from getSystemService.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static boolean isOpenPermission(Context context) {
        // Reads the app-wide switch only; channel settings are not checked here.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
