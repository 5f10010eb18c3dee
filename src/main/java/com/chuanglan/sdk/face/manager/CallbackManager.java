/*
 * Turns SDK outcomes into callbacks. Failure details are packed into a VerifyResponse and
 * delivered to the caller's VerifyCallback on the main thread. Results of the ZIM step go straight
 * to an APICallback on the calling thread. When no VerifyCallback is given, a failure is sent only
 * through LogReportModel. Exceptions raised by the callbacks or the reports are caught and logged,
 * not rethrown.
 */
package com.chuanglan.sdk.face.manager;

import com.chuanglan.sdk.face.async.MainHandler;
import com.chuanglan.sdk.face.constants.CodeEnumConstant;
import com.chuanglan.sdk.face.constants.LogConstant;
import com.chuanglan.sdk.face.entity.VerifyResponse;
import com.chuanglan.sdk.face.listener.VerifyCallback;
import com.chuanglan.sdk.face.model.LogReportModel;
import com.chuanglan.sdk.face.tools.LogTool;
import com.veldavan.face.network.APICallback;

import java.util.Map;

public class CallbackManager {


    /**
     * 获取certifyId失败
     **/
    public static void certifyIdFailed(int code, String message1, int innerCode, String message2, final VerifyCallback callback) {
        LogTool.d(LogConstant.PROCESS_LOGTAG, "certifyIdFailed-->", code, message1, innerCode, message2);
        try {
            // With no callback, the report text is message2 followed directly by both codes; for
            // example "timeout" with 10003 and 1023 gives "timeout100031023".
            if (callback == null) {
                LogReportModel.getInstance().logReport(message2 + code + innerCode);
                return;
            }
            VerifyResponse response = new VerifyResponse();
            response.code = code;
            response.msg = message1;
            response.innerCode = innerCode;
            response.innerMsg = message2;
            // Delivery is asynchronous, so this returns before the callback has run on the main
            // thread.
            verifyResponse(response, callback);
        } catch (Throwable e) {
            e.printStackTrace();
            LogTool.d(LogConstant.PROCESS_LOGTAG, "certifyIdFailed Exception-->", e);
        }

    }


    /**
     * 接口失败 json解析失败/请求失败/返回信息异常
     **/
    public static void requestFailed(String tagName, int code, String message1, int innerCode, String message2, final VerifyCallback callback) {
        LogTool.d(LogConstant.PROCESS_LOGTAG, tagName + "Failed-->", code, message1, innerCode, message2);
        try {
            // Behaves like certifyIdFailed; only the log label, built from tagName, differs.
            if (callback == null) {
                LogReportModel.getInstance().logReport(message2 + code + innerCode);
                return;
            }
            VerifyResponse response = new VerifyResponse();
            response.code = code;
            response.msg = message1;
            response.innerCode = innerCode;
            response.innerMsg = message2;
            verifyResponse(response, callback);
        } catch (Throwable e) {
            e.printStackTrace();
            LogTool.d(LogConstant.PROCESS_LOGTAG, tagName + "Failed Exception-->", e);
        }

    }

    /**
     * 最终刷脸回调
     **/
    public static void verifyResponse(VerifyResponse response, final VerifyCallback callback) {
        if (callback != null) {
            // The lambda reads response later on the main thread, so any change made to the object
            // after this call is what the callback sees.
            MainHandler.post(() -> {
                try {
                    LogTool.d(LogConstant.PROCESS_LOGTAG, "verify response-->", response.toString());
                    callback.onResponse(response);
                    // Reports after the callback returns, unless the response is a finished verify
                    // (10000), a cancelled agreement (10007) or carries inner code 1003; a network
                    // failure 10003/1023 is reported, 10001/1003 is not. If onResponse throws,
                    // nothing is reported.
                    if (response.code != CodeEnumConstant.VERIFY_SUCCESS_CODE.getCode() && response.code != CodeEnumConstant.CANCEL_AGREEMENT_AUTHORIZATION.getCode()
                            && response.innerCode != CodeEnumConstant.VERIFY_FAILED_CODE.getInnerCode()) {
                        LogReportModel.getInstance().logReport(response.toString());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogTool.d(LogConstant.PROCESS_LOGTAG, "verifyResponse Exception-->", e);
                }
            });
        }
    }

    /**
     * ZIM失败回调
     */
    public static void zimInitFailed(String code, String msg, String subcode, final APICallback<Map<String, Object>> callback) {
        LogTool.d(LogConstant.PROCESS_LOGTAG, "zimInitFailed-->", code, msg, subcode);
        try {
            if (null != callback) {
                // Unlike verifyResponse, this calls back on the current thread. The report, code
                // followed by subcode (for example "E1" and "S2" give "E1S2"), is sent even
                // without a callback, but is skipped if onError throws.
                callback.onError(code, msg, subcode);
            }
            LogReportModel.getInstance().logReport(code + subcode);
        } catch (Throwable e) {
            e.printStackTrace();
            LogTool.d(LogConstant.PROCESS_LOGTAG, "zimInitFailed Exception-->", e);
        }

    }

    /**
     * ZIM成功回调
     */
    public static void zimSuccess(Map<String, Object> exts, final APICallback<Map<String, Object>> callback) {
        LogTool.d(LogConstant.PROCESS_LOGTAG, "zimSuccess-->");
        try {
            if (null != callback) {
                // A success is only logged, never reported.
                callback.onSuccess(exts);
            }
        } catch (Throwable e) {
            LogTool.d(LogConstant.PROCESS_LOGTAG, "zimSuccess Exception-->", e);
            e.printStackTrace();
        }

    }

}
