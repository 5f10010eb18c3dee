/*
 * Serves as the SDK's process-wide entry point: a lazily created singleton that keeps one
 * VerifyConfig and hands it, with the caller's callbacks, to InitModel and VerifyModel. faceVerify
 * and preFaceVerify both go through checkCertify, which fills in a default config when none is
 * set; faceVerify passes the caller's VerifyCallback, while preFaceVerify passes null. init passes
 * the config field as it stands, so calling it before setVerifyConfig or any verify call hands
 * InitModel a null config.
 */
package com.chuanglan.sdk.face.manager;

import android.content.Context;

import com.dratelix.livenessverify.api.DTFacade;
import com.chuanglan.sdk.face.api.VerifyConfig;
import com.chuanglan.sdk.face.constants.LogConstant;
import com.chuanglan.sdk.face.listener.PrivacyCallback;
import com.chuanglan.sdk.face.listener.VerifyCallback;
import com.chuanglan.sdk.face.model.InitModel;
import com.chuanglan.sdk.face.model.VerifyModel;
import com.chuanglan.sdk.face.tools.LogTool;
import com.chuanglan.sdk.face.view.GuidanceActivity;

import java.lang.ref.WeakReference;

public class FaceVerifyManager {


    /**
     * faceverify 开始刷脸
     */
    public void faceVerify(VerifyCallback callback) {
        LogTool.d(LogConstant.PROCESS_LOGTAG, "faceverify-->");
        checkCertify(callback);

    }

    /**
     * finish GuidanceActivity并且删除任务栈
     */
    public void finishAndRemoveTaskGuidanceActivity(){
        try {
            // Does nothing when no GuidanceActivity has been recorded or it has already been
            // collected; any exception from finishing is printed and swallowed.
            WeakReference<GuidanceActivity> guidanceActivityWeakReference=GuidanceActivity.weakReference;
            if(guidanceActivityWeakReference!=null&&guidanceActivityWeakReference.get()!=null){
                LogTool.d(LogConstant.PROCESS_LOGTAG, "finish GuidanceActivity -->");
                GuidanceActivity.weakReference.get().finishAndRemoveTask();
                LogTool.d(LogConstant.PROCESS_LOGTAG, "finishAndRemoveTask-->");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * faceverify init
     */
    public void init(Context context, String appId) {
        LogTool.d(LogConstant.PROCESS_LOGTAG, "init-->", context, appId);
        InitModel.getInstance().init(context, appId, verifyConfig);
    }


    /**
     * 获取设备信息
     */
    public String getMetaInfos(Context context) {
        return DTFacade.getMetaInfo(context, null);
    }


    /**
     * preFaceVerify 准备人脸校验
     */
    public void preFaceVerify() {
        LogTool.d(LogConstant.PROCESS_LOGTAG, "preFaceVerify-->");
        checkCertify(null);
    }

    /**
     * 设置弹窗callback回调
     */
    public void onPrivaceCallback(PrivacyCallback callback){
        try {
            LogTool.d(LogConstant.PROCESS_LOGTAG, "onPrivaceCallback-->");
            VerifyModel.getInstance().setPrivacyCallBack(callback);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Being volatile lets the double-checked locking in getInstance publish a fully built instance
     * to other threads.
     */
    public static volatile FaceVerifyManager instance;
    public VerifyConfig verifyConfig;

    public static FaceVerifyManager getInstance() {
        if (instance == null) {
            synchronized (FaceVerifyManager.class) {
                if (instance == null) {
                    instance = new FaceVerifyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the default config lazily, so VerifyModel always receives a non-null config; a later
     * setVerifyConfig replaces it for the calls that follow.
     */
    public final void checkCertify(VerifyCallback callback) {
        if (verifyConfig == null) {
            verifyConfig = new VerifyConfig.Builder().build();
        }
        VerifyModel.getInstance().checkCertifyId(verifyConfig, callback);
    }

    /**
     * 设置config,为null时使用默认配置
     */
    public void setVerifyConfig(VerifyConfig config) {
        // A null argument falls back to a fresh default from VerifyConfig.Builder, so the field is
        // never null after this call.
        verifyConfig = config;
        if (verifyConfig == null) {
            verifyConfig = new VerifyConfig.Builder().build();

        }
        LogTool.d(LogConstant.PROCESS_LOGTAG, "setconfig-->",verifyConfig.toString());
    }

}
