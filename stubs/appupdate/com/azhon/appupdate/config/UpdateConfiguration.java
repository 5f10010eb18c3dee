/* Stand-in for AppUpdate 3.x's UpdateConfiguration (library not served): options of a download; here the notification channel. */
package com.azhon.appupdate.config;

import android.app.NotificationChannel;

public class UpdateConfiguration {
    private NotificationChannel notificationChannel;

    public UpdateConfiguration setNotificationChannel(NotificationChannel channel) {
        this.notificationChannel = channel;
        return this;
    }

    public NotificationChannel getNotificationChannel() {
        return notificationChannel;
    }
}
