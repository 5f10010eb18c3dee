/*
 * Runs a face liveness verification. checkCertifyId stores the request's config and callback, then
 * either shows a privacy guidance screen or checks for a certifyId on a worker thread. That check
 * reuses an unexpired certifyId cached through SpTool or fetches a new one over the network, then
 * hands it to verify. verify launches the DTFacadeBuilder flow on the main thread and uses
 * verifyRunning to admit one run at a time. Each verify result is posted to a report URL by
 * faceVerifyReport. The shared instance's config and callback fields are read later by
 * checkPrivacy, faceVerifyStartAction and faceVerifyBackAction, so checkCertifyId must run before
 * them.
 */
package com.chuanglan.sdk.face.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratelix.livenessverify.api.DTFacadeBuilder;
import com.dratelix.livenessverify.api.DTResponse;
import com.chuanglan.sdk.face.FaceVerifyApplication;
import com.chuanglan.sdk.face.api.VerifyConfig;
import com.chuanglan.sdk.face.async.AsyncPool;
import com.chuanglan.sdk.face.async.MainHandler;
import com.chuanglan.sdk.face.constants.BaseConstant;
import com.chuanglan.sdk.face.constants.CodeEnumConstant;
import com.chuanglan.sdk.face.constants.RequestConstant;
import com.chuanglan.sdk.face.entity.VerifyResponse;
import com.chuanglan.sdk.face.listener.PrivacyCallback;
import com.chuanglan.sdk.face.listener.VerifyCallback;
import com.chuanglan.sdk.face.manager.CallbackManager;
import com.chuanglan.sdk.face.net.NetClient;
import com.chuanglan.sdk.face.net.NetConfig;
import com.chuanglan.sdk.face.net.NetListener;
import com.chuanglan.sdk.face.net.NetParams;
import com.chuanglan.sdk.face.tools.LogTool;
import com.chuanglan.sdk.face.tools.SpTool;
import com.chuanglan.sdk.face.utils.AppStringUtils;
import com.chuanglan.sdk.face.view.GuidanceActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class VerifyModel {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object, not a partly published one.
     */
    public static volatile VerifyModel instance;
    /**
     * Assigned on every checkCertifyId call, so a new request overwrites the previous one's config
     * and callbacks; the privacy start and back actions act on whatever was stored last.
     */
    public VerifyConfig verifyConfig;
    public PrivacyCallback privacyCallback;
    public VerifyCallback verifyCallback;
    /**
     * True means idle. verify claims it with getAndSet(false) and sets it back to true when a
     * result arrives or when launching throws.
     */
    public AtomicBoolean verifyRunning = new AtomicBoolean(true);

    /**
     * Double-checked locking: the inner null check stops two threads that both saw null outside
     * the lock from each creating an instance.
     */
    public static VerifyModel getInstance() {
        if (null == instance) {
            synchronized (VerifyModel.class) {
                if (null == instance) {
                    instance = new VerifyModel();
                }
            }
        }
        return instance;
    }

    /**
     * Resets the cache to an empty id, action model "LIVENESS" and expiry 0. The expiry of 0 alone
     * makes isCertifyIdValid fail, so the next check requests a fresh id.
     */
    public final void clearCertifyCache() {
        SpTool.putString(FaceVerifyApplication.getContext(), "cl_face_a2", "");
        SpTool.putString(FaceVerifyApplication.getContext(), "cl_face_a3", "LIVENESS");
        SpTool.putLong(FaceVerifyApplication.getContext(), "cl_face_a4", 0);
    }

    /**
     * All three must hold: a non-empty cached id, the current time before the stored expiry, and a
     * cached action model equal to the config's. Example: an id stored at 1,000,000 ms expires at
     * 1,900,000; a check at 1,899,999 with the same model passes, and one at 1,900,000 fails.
     */
    public final boolean isCertifyIdValid(VerifyConfig verifyConfig) {
        final long certifyDuration = SpTool.getLong(FaceVerifyApplication.getContext(), "cl_face_a4", 0);
        final String actionModel = SpTool.getString(FaceVerifyApplication.getContext(), "cl_face_a3", "");
        return AppStringUtils.isNotEmpty(SpTool.getString(FaceVerifyApplication.getContext(), "cl_face_a2", ""))
                && System.currentTimeMillis() < certifyDuration && (verifyConfig.getActionModel().equals(actionModel));
    }

    /**
     * Entry point. It fails fast with VERIFY_NOT_VERIRY when the application context is null. Any
     * exception thrown while routing is reported on the callback as SDK_EXECPTION_CODE.
     */
    public void checkCertifyId(final VerifyConfig verifyConfig, final VerifyCallback verifyCallback) {
        try {
            this.verifyConfig = verifyConfig;
            this.verifyCallback = verifyCallback;
            if (null == FaceVerifyApplication.getContext()) {
                CallbackManager.certifyIdFailed(CodeEnumConstant.VERIFY_NOT_VERIRY.getCode(), CodeEnumConstant.VERIFY_NOT_VERIRY.getMsg(),
                        CodeEnumConstant.VERIFY_NOT_VERIRY.getInnerCode(), " not initialized", verifyCallback);
                return;
            }
            // checkPrivacy takes no arguments and reads the fields assigned just above, so those
            // assignments must stay before this branch.
            if (verifyConfig.isUsePrivacyProtocol()) {
                checkPrivacy();
            } else {
                executeCheckCertifyId(verifyConfig, verifyCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogTool.d("PROCESS_SDK_LOGTAG<-->", "certifyId Exception-->", e);
            CallbackManager.certifyIdFailed(CodeEnumConstant.SDK_EXECPTION_CODE.getCode(), CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(),
                    CodeEnumConstant.SDK_EXECPTION_CODE.getInnerCode(), "checkCertifyId" + e, verifyCallback);
        }
    }

    /**
     * Submits the work to a single-thread executor from AsyncPool, so the storage reads and the
     * network request run off the caller's thread. This method returns as soon as the work is
     * queued.
     */
    public final void executeCheckCertifyId(final VerifyConfig verifyConfig, final VerifyCallback verifyCallback) {
        AsyncPool.newSingleThreadExecutor("verify_thread_pool").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogTool.d("PROCESS_SDK_LOGTAG<-->", "checkCertifyId-->", verifyConfig.toString());
                    if (isCertifyIdValid(verifyConfig)) {
                        LogTool.d("PROCESS_SDK_LOGTAG<-->", "certifyIdValid-->");
                        // With a null callback, the cached-id path stops here and nothing further
                        // is started.
                        if (null != verifyCallback) {
                            final String certifyId = SpTool.getString(FaceVerifyApplication.getContext(), "cl_face_a2", "");
                            verify(verifyConfig, certifyId, verifyCallback);
                        }
                    } else {
                        LogTool.d("PROCESS_SDK_LOGTAG<-->", "certifyId invalid-->");
                        // The request is also made when the cached id is still fresh but was
                        // stored for a different action model.
                        getCertifyIdRequest(verifyConfig, verifyCallback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogTool.d("PROCESS_SDK_LOGTAG<-->", "ececuteCheckCertifyId Exception-->", e);
                    CallbackManager.certifyIdFailed(CodeEnumConstant.SDK_EXECPTION_CODE.getCode(), CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(),
                            CodeEnumConstant.SDK_EXECPTION_CODE.getInnerCode(), "checkCertifyId" + e, verifyCallback);
                }
            }
        });
    }

    /**
     * When the stored "cl_face_a5" flag is true, the id check proceeds at once. Otherwise
     * GuidanceActivity is launched and no id check runs from here.
     */
    public final void checkPrivacy() {
        LogTool.d("PROCESS_SDK_LOGTAG<-->", "VerifyModel checkPrivacy-->");
        if (SpTool.getBoolean(FaceVerifyApplication.getContext(), "cl_face_a5", false)) {
            executeCheckCertifyId(verifyConfig, verifyCallback);
        } else {
            startGuidanceActivity();
        }
    }

    /**
     * Posts the action model's certifyId params as a form body. Connect and read timeouts are each
     * half of verifyTimeout with integer division, e.g. 10001 gives 5000 and 5000.
     */
    public void getCertifyIdRequest(final VerifyConfig config, final VerifyCallback verifyCallback) {
        //请求认证id
        Map<String, Object> verifyParams = NetParams.getInstance().getCertifyIdParams(config.getActionModel());
        String certifyIdUrl = RequestConstant.getGetCertifyidUrl();
        final NetClient netClient = new NetClient(certifyIdUrl);
        final Map<String, Object> certifyIdHeaders = new HashMap<>(1);
        certifyIdHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        NetConfig netConfig = new NetConfig();
        netConfig.setConnectTimeout(config.getVerifyTimeout() / 2);
        netConfig.setReadTimeout(config.getVerifyTimeout() / 2);


        netClient.post(verifyParams, certifyIdHeaders, netConfig, new NetListener() {
            @Override
            public void onSuccess(int responseCode, String response) {
                try {
                    LogTool.d("PROCESS_SDK_LOGTAG<-->", "getCertifyId " + " success-->", responseCode);
                    LogTool.v("NET_INFO_SDK_LOGTAG<-->", "getCertifyId response-->", response);
                    if (AppStringUtils.isNotEmpty(response)) {
                        final JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        // Success is decided by matching the response's "code" string against
                        // getMsg() of ID_REQUEST_SUCCESS_CODE, not against its getCode().
                        if (CodeEnumConstant.ID_REQUEST_SUCCESS_CODE.getMsg().equals(code)) {
                            final JSONObject certifyJSON = jsonObject.optJSONObject("data");
                            if (null != certifyJSON) {
                                String certifyId = certifyJSON.optString("certifyId");
                                if (AppStringUtils.isNotEmpty(certifyId)) {
                                    // Caches the id with its action model and an expiry 15 * 60 *
                                    // 1000 = 900,000 ms ahead, which isCertifyIdValid checks on
                                    // later calls.
                                    SpTool.putString(FaceVerifyApplication.getContext(), "cl_face_a2", certifyId);
                                    SpTool.putString(FaceVerifyApplication.getContext(), "cl_face_a3", config.getActionModel());
                                    SpTool.putLong(FaceVerifyApplication.getContext(), "cl_face_a4", System.currentTimeMillis() + 15 * 60 * 1000);
                                    //请求成功,调用方法开始
                                    if (null != verifyCallback) {
                                        verify(config, certifyId, verifyCallback);
                                    }

                                } else {
                                    // The failure branches pass the server "code" through
                                    // Integer.parseInt as the inner code. A missing or non-numeric
                                    // code throws here and is reported by the catch below as
                                    // SDK_EXECPTION_CODE.
                                    CallbackManager.certifyIdFailed(CodeEnumConstant.ID_REQUEST_FAILED_CODE.getCode(), CodeEnumConstant.ID_REQUEST_FAILED_CODE.getMsg(), Integer.parseInt(code), "getCertifyIdRequest" + response, verifyCallback);
                                }
                            } else {
                                CallbackManager.certifyIdFailed(CodeEnumConstant.ID_REQUEST_FAILED_CODE.getCode(), CodeEnumConstant.ID_REQUEST_FAILED_CODE.getMsg(), Integer.parseInt(code), "getCertifyIdRequest" + response, verifyCallback);
                            }
                        } else {
                            CallbackManager.certifyIdFailed(CodeEnumConstant.ID_REQUEST_FAILED_CODE.getCode(), CodeEnumConstant.ID_REQUEST_FAILED_CODE.getMsg(), Integer.parseInt(code), "getCertifyIdRequest" + response, verifyCallback);
                        }
                    } else {
                        // An empty body has no server code, so the HTTP response code is reported
                        // as the inner code instead.
                        CallbackManager.certifyIdFailed(CodeEnumConstant.ID_REQUEST_FAILED_CODE.getCode(), CodeEnumConstant.ID_REQUEST_FAILED_CODE.getMsg(), responseCode, "getCertifyIdRequest" + response, verifyCallback);
                    }
                } catch (Exception e) {

                    CallbackManager.certifyIdFailed(CodeEnumConstant.SDK_EXECPTION_CODE.getCode(), CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(),
                            CodeEnumConstant.SDK_EXECPTION_CODE.getInnerCode(), "getCertifyIdRequest" + e, verifyCallback);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int responseCode, String response) {
                // Transport-level failure, reported as NET_REQUEST_FAIL_CODE with the listener's
                // response code.
                CallbackManager.certifyIdFailed(CodeEnumConstant.NET_REQUEST_FAIL_CODE.getCode(), CodeEnumConstant.NET_REQUEST_FAIL_CODE.getMsg(),
                        responseCode, "getCertifyIdRequest" + response, verifyCallback);
            }
        });
    }

    /**
     * Posts the launch to MainHandler, so it runs after the caller returns, even when called from
     * the worker thread or a network callback.
     */
    public void verify(final VerifyConfig verifyConfig, final String certifyId, final VerifyCallback verifyCallback) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LogTool.d("PROCESS_SDK_LOGTAG<-->", "verify-->");
                    // The atomic claim means that a second call arriving before the first result
                    // comes back gets SDK_REPEAT_CODE and launches nothing.
                    if (verifyRunning.getAndSet(false)) {
                        // The proxy built from this config is installed before create and verify
                        // are called.
                        DTFacadeBuilder.setNetworkProxy(new NetworkProxyModel(verifyConfig));
                        // Clearing the cache before launching means a later check fetches a new id
                        // rather than reusing this one.
                        clearCertifyCache();
                        // Orientation and the video flag are always passed. The progress colour is
                        // passed only when it is non-empty.
                        Map<String, Object> map = new HashMap<>(3);
                        map.put("ext_params_key_screen_orientation", verifyConfig.getScreenOrientation());
                        map.put("ext_params_key_use_video", verifyConfig.isUseVideo());
                        if (AppStringUtils.isNotEmpty(verifyConfig.getFaceProgressColor())) {
                            map.put("ext_params_key_face_progress_color", verifyConfig.getFaceProgressColor());
                        }
                        DTFacadeBuilder.create(FaceVerifyApplication.getContext()).verify(certifyId, verifyConfig.isUseMsgBox(), map,

                                new DTResponse.Callback<Boolean>() {
                                    // result starts as LOCAL_RESULT_FAILED and becomes
                                    // LOCAL_RESULT_SUCCESS only when dtResponse.code equals
                                    // VERIFY_SUCCESS_CODE's inner code. For any non-null
                                    // dtResponse, the response's code and msg come from
                                    // VERIFY_SUCCESS_CODE, and the actual outcome is in innerCode.
                                    // A null dtResponse yields an empty VerifyResponse.
                                    public Boolean call(DTResponse dtResponse) {
                                        final VerifyResponse verifyResponse = new VerifyResponse();
                                        int result = BaseConstant.LOCAL_RESULT_FAILED;
                                        if (dtResponse != null) {
                                            if (dtResponse.code == CodeEnumConstant.VERIFY_SUCCESS_CODE.getInnerCode()) {
                                                result = BaseConstant.LOCAL_RESULT_SUCCESS;
                                            }
                                            LogTool.d("PROCESS_SDK_LOGTAG<-->", "verifyResponse -->", dtResponse.code, dtResponse.id, dtResponse.reason, dtResponse.retMessageSub);
                                            verifyResponse.code = CodeEnumConstant.VERIFY_SUCCESS_CODE.getCode();
                                            verifyResponse.msg = CodeEnumConstant.VERIFY_SUCCESS_CODE.getMsg();
                                            verifyResponse.innerCode = dtResponse.code;
                                            verifyResponse.innerMsg = AppStringUtils.keyForValue(FaceVerifyApplication.getContext(), dtResponse.reason);

                                            verifyResponse.deviceToken = dtResponse.deviceToken;

                                            verifyResponse.certifyId = certifyId;
                                            verifyResponse.videoFilePath = dtResponse.videoFilePath;
                                            // The bitmap is copied only when the config asks for
                                            // it; otherwise the field stays unset.
                                            if (verifyConfig.isUseBitmap()) {
                                                verifyResponse.bitmap = dtResponse.bitmap;
                                            }

                                        }
                                        // Order: report first, then notify the caller, then
                                        // release verifyRunning. A new verify is admitted only
                                        // after the current result has been delivered.
                                        faceVerifyReport(certifyId, result, verifyResponse);
                                        CallbackManager.verifyResponse(verifyResponse, verifyCallback);
                                        verifyRunning.set(true);
                                        return true;
                                    }

                                }
                        );
                    } else {
                        CallbackManager.certifyIdFailed(CodeEnumConstant.SDK_REPEAT_CODE.getCode(), CodeEnumConstant.SDK_REPEAT_CODE.getMsg(), CodeEnumConstant.SDK_REPEAT_CODE.getInnerCode(), "verify" + CodeEnumConstant.SDK_REPEAT_CODE.getMsg(), verifyCallback);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Releases the flag so that a launch that throws does not leave every later
                    // verify rejected as a repeat.
                    verifyRunning.set(true);
                    CallbackManager.certifyIdFailed(CodeEnumConstant.SDK_EXECPTION_CODE.getCode(), CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(),
                            CodeEnumConstant.SDK_EXECPTION_CODE.getInnerCode(), "verify" + e, verifyCallback);
                }


            }
        });
    }


    /**
     * Code and msg fall back to VERIFY_FAILED_CODE when the response is null; otherwise they are
     * taken from the response. The request is marked asynchronous, and any exception while
     * building or sending it is only printed.
     */
    public void faceVerifyReport(String certifyId, int result, VerifyResponse verifyResponse) {
        try {
            LogTool.d("PROCESS_SDK_LOGTAG<-->", "faceVerifyReportResult-->" + verifyResponse);
            int code = CodeEnumConstant.VERIFY_FAILED_CODE.getCode();
            String msg = CodeEnumConstant.VERIFY_FAILED_CODE.getMsg();
            if (null != verifyResponse) {
                code = verifyResponse.code;
                msg = verifyResponse.msg;
            }
            Map<String, Object> resultParams = NetParams.getInstance().getFaceVerifyReportParams(certifyId, code, msg, result);
            String resultUrl = RequestConstant.getFaceVerifyReportUrl();
            final NetClient netClient = new NetClient(resultUrl);

            final Map<String, Object> headers = new HashMap<>(1);
            headers.put("Content-Type", "application/x-www-form-urlencoded");

            NetConfig config = new NetConfig();
            config.setAsynchronousRequest(true);
            LogTool.d("PROCESS_SDK_LOGTAG<-->", "faceVerifyReporturl-->" + resultUrl + "params-->" + resultParams.toString());
            netClient.post(resultParams, headers, config, new NetListener() {
                @Override
                public void onSuccess(int responseCode, String response) {
                    try {
                        LogTool.d("PROCESS_SDK_LOGTAG<-->", "faceVerifyReport" + "Result " + " success-->", responseCode);
                        LogTool.v("NET_INFO_SDK_LOGTAG<-->", "faceVerifyReport" + "Result response-->", response);
                        if (AppStringUtils.isNotEmpty(response)) {
                            final JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            // A non-success report goes to requestFailed with a null callback, so
                            // the caller's VerifyCallback gets no report outcome. As above, a
                            // non-numeric code ends in the catch.
                            if (!CodeEnumConstant.ID_REQUEST_SUCCESS_CODE.getMsg().equals(code)) {
                                CallbackManager.requestFailed("faceVerifyReport" + "", CodeEnumConstant.FACE_VERIFY_REPORT_FAILED_CODE.getCode(),
                                        CodeEnumConstant.FACE_VERIFY_REPORT_FAILED_CODE.getMsg(), Integer.parseInt(code), "faceVerifyReport" + "Request" + response, null);

                            }
                        } else {
                            CallbackManager.requestFailed("faceVerifyReport" + "", CodeEnumConstant.FACE_VERIFY_REPORT_FAILED_CODE.getCode(),
                                    CodeEnumConstant.FACE_VERIFY_REPORT_FAILED_CODE.getMsg(), responseCode, "faceVerifyReport" + "Request" + response, null);

                        }
                    } catch (Exception e) {
                        CallbackManager.requestFailed("faceVerifyReport" + "", CodeEnumConstant.SDK_EXECPTION_CODE.getCode(), CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(),
                                CodeEnumConstant.SDK_EXECPTION_CODE.getInnerCode(), "faceVerifyReport" + "Request" + e, null);

                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int responseCode, String response) {
                    LogTool.d("PROCESS_SDK_LOGTAG<-->", "logReport " + " onFailure-->", responseCode);
                    LogTool.v("NET_INFO_SDK_LOGTAG<-->", "logReport " + "onFailure response-->", response);

                }
            });


        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    public BroadcastReceiver receiver;


    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because Android requires it when startActivity is called
     * from a non-Activity context, such as the one returned here.
     */
    public final void startGuidanceActivity() {
        Context context = FaceVerifyApplication.getContext();
        Intent intent = new Intent(context, GuidanceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * First reports CANCEL_AGREEMENT_AUTHORIZATION on the stored verify callback, then calls
     * onBack on the privacy callback if one is set.
     */
    public void faceVerifyBackAction() {
        try {
            CallbackManager.certifyIdFailed(CodeEnumConstant.CANCEL_AGREEMENT_AUTHORIZATION.getCode(), CodeEnumConstant.CANCEL_AGREEMENT_AUTHORIZATION.getMsg(),
                    CodeEnumConstant.CANCEL_AGREEMENT_AUTHORIZATION.getInnerCode(), BaseConstant.FACE_VERIFY_BACK_ACTION + CodeEnumConstant.CANCEL_AGREEMENT_AUTHORIZATION.getMsg(), verifyCallback);

            // Reads the field once into a local, so the null check and the call use the same
            // reference even if setPrivacyCallBack runs in between.
            PrivacyCallback privacyCallback = this.privacyCallback;
            if (null != privacyCallback) {
                privacyCallback.onBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CallbackManager.certifyIdFailed(CodeEnumConstant.SDK_EXECPTION_CODE.getCode(), CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(),
                    CodeEnumConstant.SDK_EXECPTION_CODE.getInnerCode(), "verify" + e, verifyCallback);
            LogTool.d("PROCESS_SDK_LOGTAG<-->", "onReceive异常-->", e);
        }
    }

    /**
     * Resumes the id check with the config and callback stored by checkCertifyId, then calls
     * onStart. executeCheckCertifyId only queues the check, so onStart is called before the check
     * has necessarily run.
     */
    public void faceVerifyStartAction() {
        try {
            executeCheckCertifyId(verifyConfig, verifyCallback);

            LogTool.d("PROCESS_SDK_LOGTAG<-->", "onReceive ececuteCheckCertifyId -->", BaseConstant.FACE_VERIFY_START_ACTION);
            PrivacyCallback privacyCallback = this.privacyCallback;
            if (null != privacyCallback) {
                privacyCallback.onStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CallbackManager.certifyIdFailed(CodeEnumConstant.SDK_EXECPTION_CODE.getCode(), CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(),
                    CodeEnumConstant.SDK_EXECPTION_CODE.getInnerCode(), "verify" + e, verifyCallback);
            LogTool.d("PROCESS_SDK_LOGTAG<-->", "onReceive异常-->", e);
        }
    }


    /**
     * Kept separately from checkCertifyId's fields and read by the start and back actions; it
     * stays null unless this is called.
     */
    public void setPrivacyCallBack(PrivacyCallback privacyCallback) {
        this.privacyCallback = privacyCallback;
    }


}
