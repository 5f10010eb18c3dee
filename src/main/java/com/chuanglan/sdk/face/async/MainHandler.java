/*
 * Runs Runnables on the Android main thread through one Handler bound to the main Looper, either
 * at once or after a delay, and can cancel posts that are still pending.
 */
package com.chuanglan.sdk.face.async;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>主线程发送异步消息Handler</p>
 */
public class MainHandler {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        mainHandler.post(r);
    }

    public static void postDelayed(Runnable r, long time) {
        mainHandler.postDelayed(r, time);
    }

    public static void removeMessage(Runnable r) {
        mainHandler.removeCallbacks(r);
    }

}
