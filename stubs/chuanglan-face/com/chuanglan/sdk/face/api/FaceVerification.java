/*
 * Stand-in for the Chuanglan face-verification SDK's entry point (the SDK is not served; it needs the
 * camera liveness engine and native code). Face verification is not available here: every
 * verification answers, on the main thread, with a failed response (code NOT_AVAILABLE), never with a
 * certify id or photo.
 */
package com.chuanglan.sdk.face.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.sdk.face.entity.VerifyResponse;
import com.chuanglan.sdk.face.listener.VerifyCallback;

public final class FaceVerification {
    public static final int NOT_AVAILABLE = -1000;

    private static String appId;
    private static VerifyConfig verifyConfig;
    private static boolean printConsole;

    private FaceVerification() {
    }

    public static void initWithAppId(Context context, String appId) {
        FaceVerification.appId = appId;
    }

    public static void setVerifyConfig(VerifyConfig config) {
        verifyConfig = config;
    }

    public static void setPrintConsoleEnable(boolean enable) {
        printConsole = enable;
    }

    public static void faceVerify(final VerifyCallback callback) {
        if (callback == null) return;
        final VerifyResponse response = new VerifyResponse();
        response.code = NOT_AVAILABLE;
        response.innerCode = NOT_AVAILABLE;
        response.msg = "face verification is not available";
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response));
    }
}
