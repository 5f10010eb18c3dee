/*
 * Posts a notification that, when tapped, opens a given component with a text payload in its
 * intent. It runs through one process-wide instance that keeps the Context it was first created
 * with. sendNotification checks for a notification manager and permission, builds the intent and
 * PendingIntent, creates the channel on Android O and later, then posts under a time-based id.
 */
package com.priritia.notificationUtil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.obnotro.base.utils.ObnotroLogUtil;

import java.util.Objects;

public class NotificationTools {
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a half-built
     * instance.
     */
    private static volatile NotificationTools utils;
    private Context context;
    static String channelId = "obnotro_default";
    static String channel_update_id = "obnotro_update";
    private String TAG = "getui=NotificationTools  ";
    private final CharSequence channelName = "Acme";
    private final String description=channelName.toString();
    private NotificationTools(Context c){
        this.context = c;
    }

    /**
     * Only the first call's context is stored; later context arguments are ignored once the
     * instance exists.
     */
    public static NotificationTools getInstance(Context context) {
        if (Objects.isNull(utils)) {
            synchronized (NotificationTools.class) {
                if (Objects.isNull(utils)) {
                    utils = new NotificationTools(context);
                }
            }
        }
        return utils;
    }

    /**
     * 发送通知，点击后打开指定页面
     * @param content 自定义消息内容，传递至页面
     * @param service 通知点击后处理的页面类
     */
    public void  sendNotification(String content,Class<?> service){
        NotificationManager notificationManager= NotificationUtile.getNotificationManager(context);
        if (notificationManager==null){
            ObnotroLogUtil.INSTANCE.d(TAG,"NotificationManager is null");
            return;
        }
        // Returns without posting or logging when the permission check fails.
        if (!NotificationUtile.isOpenPermission(context))return;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        Intent intent = new Intent(context, service);
        intent.putExtra("payload",content);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The cast keeps the low 32 bits of the time. The value is both the PendingIntent request
        // code and the notification id, so each call posts its own notification, unless two calls
        // fall in the same millisecond and the later one replaces the earlier.
        int pId = (int) System.currentTimeMillis();
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code before
        // making this one.
        PendingIntent pi = PendingIntent.getActivity(context,pId,intent,PendingIntent.FLAG_CANCEL_CURRENT);


        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pi);
        builder.setChannelId(channelId);
        builder.setSmallIcon(context.getApplicationInfo().icon);
        // On O and later a notification needs its channel to exist, so the channel is created here
        // on every call, before the notify below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setDescription(description);
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(pId,builder.build());
    }

}
