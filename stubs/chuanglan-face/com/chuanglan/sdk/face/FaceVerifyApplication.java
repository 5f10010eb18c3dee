/*
 * Stand-in for the face-verification SDK's holder of its context and app id (the tree lacks it): set by
 * init, read by the SDK's models and requests.
 */
package com.chuanglan.sdk.face;

import android.content.Context;

public final class FaceVerifyApplication {
    private static Context context;
    private static String appId;

    private FaceVerifyApplication() {
    }

    public static void init(Context ctx, String id) {
        context = ctx.getApplicationContext();
        appId = id;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }
}
