/*
 * Stand-in for the face-verification SDK's public entry point (the SDK is not served and the tree lacks
 * this class; the rest of the SDK is the tree's): each call is handed on to the tree's FaceVerifyManager,
 * and the console switch turns the SDK's LogTool output on.
 */
package com.chuanglan.sdk.face.api;

import android.content.Context;

import com.chuanglan.sdk.face.constants.LogConstant;
import com.chuanglan.sdk.face.listener.VerifyCallback;
import com.chuanglan.sdk.face.manager.FaceVerifyManager;

public final class FaceVerification {
    private FaceVerification() {
    }

    public static void initWithAppId(Context context, String appId) {
        FaceVerifyManager.getInstance().init(context, appId);
    }

    public static void setVerifyConfig(VerifyConfig config) {
        FaceVerifyManager.getInstance().setVerifyConfig(config);
    }

    public static void setPrintConsoleEnable(boolean enable) {
        LogConstant.IS_DEBUGGABLE = enable;
    }

    public static void faceVerify(VerifyCallback callback) {
        FaceVerifyManager.getInstance().faceVerify(callback);
    }
}
