/*
 * Creates the app's two notification channels, a default one and a silent one for updates, and
 * exposes their ids to callers that post notifications. The ids are shared static fields, so the
 * channels and any notifications posted with getChannelId or getUpdateChannelId stay matched.
 */
package com.priritia.notificationUtil;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationUtil {

    static String channel_id = "obnotro_default";
    static String channel_update_id = "obnotro_update";

    public static void createNotificationChannel(Context context) {
        // Channels exist only from Android O onward; on older versions this method does nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "杉果";
            String description = "杉果";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // 默认 channel
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channel_id, name, importance);
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);

            // 更新 channel
            name = "杉果更新";
            description = "杉果更新";
            NotificationChannel updateChannel = new NotificationChannel(channel_update_id, name, importance);
            updateChannel.setDescription(description);
            // Passing null for sound and attributes makes notifications on the update channel play
            // no sound, unlike the default channel.
            updateChannel.setSound(null, null);
            notificationManager.createNotificationChannel(updateChannel);
        }
    }

    /**
     * The update channel on its own, for the app updater's download notification; like the one
     * createNotificationChannel makes, it plays no sound.
     */
    public static NotificationChannel createUpdateChannel() {
        NotificationChannel updateChannel = new NotificationChannel(channel_update_id, "杉果更新", NotificationManager.IMPORTANCE_DEFAULT);
        updateChannel.setDescription("杉果更新");
        updateChannel.setSound(null, null);
        return updateChannel;
    }

    /**
     * Callers posting notifications should use these ids so they land on the channels created
     * above.
     */
    public static String getChannelId() {
        return  channel_id;
    }

    public static String getUpdateChannelId() {
        return  channel_update_id;
    }

}
