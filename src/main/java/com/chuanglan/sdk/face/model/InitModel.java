/*
 * Keeps one shared InitModel, created lazily under a class lock, whose init starts
 * FaceVerifyApplication and then DTFacade with the caller's context; verifyConfig is accepted but
 * not read.
 */
package com.chuanglan.sdk.face.model;

import android.content.Context;

import com.dratelix.livenessverify.api.DTFacade;
import com.chuanglan.sdk.face.FaceVerifyApplication;
import com.chuanglan.sdk.face.api.VerifyConfig;
import com.chuanglan.sdk.face.tools.LogTool;

public class InitModel {
    public volatile static InitModel instance;

    public void init(Context context, String bizId, VerifyConfig verifyConfig) {
        LogTool.d("PROCESS_SDK_LOGTAG<-->", "InitModel init-->", context, bizId);
        try {
            // Any Throwable from either call is only logged, so a failure here skips DTFacade.init
            // and the caller gets no signal.
            FaceVerifyApplication.init(context, bizId);
            DTFacade.init(context, null);
        } catch (Throwable throwable) {
            LogTool.w("EXCEPTION_SDK_LOGTAG<-->", "init异常-->", throwable);
        }
    }

    public static InitModel getInstance() {
        if (instance == null) {
            synchronized (InitModel.class) {
                if (instance == null) {
                    instance = new InitModel();
                }
            }
        }
        return instance;
    }
}
