/*
 * Implements the two network-proxy calls of BaseDTNetWorkProxy, zimInit and zimValidate, by
 * reading fields from the JSON string under the params key "data", posting them as a form-encoded
 * asynchronous request built by NetParams, and handing the reply to handleResponse. handleResponse
 * turns a reply whose code matches ID_REQUEST_SUCCESS_CODE into CallbackManager.zimSuccess with a
 * map holding the reply's data, and anything else into CallbackManager.zimInitFailed. The
 * VerifyConfig given at construction only sets zimInit's timeouts.
 */
package com.chuanglan.sdk.face.model;

import com.chuanglan.sdk.face.api.VerifyConfig;
import com.chuanglan.sdk.face.constants.CodeEnumConstant;
import com.chuanglan.sdk.face.constants.RequestConstant;
import com.chuanglan.sdk.face.manager.CallbackManager;
import com.chuanglan.sdk.face.manager.FaceVerifyManager;
import com.chuanglan.sdk.face.net.NetClient;
import com.chuanglan.sdk.face.net.NetConfig;
import com.chuanglan.sdk.face.net.NetListener;
import com.chuanglan.sdk.face.net.NetParams;
import com.chuanglan.sdk.face.tools.LogTool;
import com.chuanglan.sdk.face.utils.AppStringUtils;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.network.BaseDTNetWorkProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetworkProxyModel extends BaseDTNetWorkProxy {

    /**
     * Read only by zimInit; if it is null, the timeout lines throw inside the try and the call
     * ends as an SDK_EXECPTION_CODE failure without sending.
     */
    public final VerifyConfig verifyConfig;

    public NetworkProxyModel(final VerifyConfig verifyConfig) {
        this.verifyConfig = verifyConfig;
    }

    /**
     * Returns true on every path, failures included; the real outcome reaches the caller only
     * through callback, usually later from the network listener.
     */
    @Override
    public boolean zimInit(final Map<String, Object> params, final APICallback<Map<String, Object>> callback) {
        LogTool.v("NET_INFO_SDK_LOGTAG<-->", "zimInit-->" + params);
        // Called before the try block, so anything it throws is not turned into a zimInitFailed
        // callback.
        FaceVerifyManager.getInstance().finishAndRemoveTaskGuidanceActivity();
        try {
            // A non-String value under "data" throws ClassCastException, caught below; a value
            // AppStringUtils.isNotEmpty rejects takes the NET_PROXY_ERROR branch.
            String  data = (String) params.get("data");
            if(AppStringUtils.isNotEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                // optString yields an empty string for an absent key, so a missing metaInfo or
                // zimId is still sent rather than failing here.
                String metaInfo = jsonObject.optString("metaInfo");
                String zimId = jsonObject.optString("zimId");
                Map<String, Object> map = NetParams.getInstance().initProxyParams(metaInfo,zimId);
                String url =RequestConstant.getInitProxyUrl();
                NetClient netClient = new NetClient(url);
                Map<String, Object> headerMap = new HashMap<>(1);
                headerMap.put("Content-Type", "application/x-www-form-urlencoded");
                NetConfig config = new NetConfig();
                // Connect and read each get half the verify timeout, by integer division: a
                // timeout of 10001 gives 5000 for each.
                config.setConnectTimeout(verifyConfig.getVerifyTimeout()/2);
                config.setReadTimeout(verifyConfig.getVerifyTimeout()/2);
                config.setAsynchronousRequest(true);
                netClient.post(map, headerMap, config, new NetListener() {

                    @Override
                    public void onFailure(int code, String response) {
                        // Passes the listener's numeric code as a string in the third argument,
                        // where the other failure paths pass an enum's message.
                        CallbackManager.zimInitFailed("zimInit"+response, CodeEnumConstant.NET_REQUEST_FAIL_CODE.getMsg(), String.valueOf(code), callback);
                    }

                    @Override
                    public void onSuccess(int code, String response) {
                        try {
                            LogTool.d("PROCESS_SDK_LOGTAG<-->", "zimInit  success-->", code);
                            LogTool.v("NET_INFO_SDK_LOGTAG<-->", "zimInit response-->", response);
                            // Guards the logging and handleResponse; anything thrown here is
                            // reported with SDK_EXECPTION_CODE's message in both the message and
                            // code arguments.
                            handleResponse(response,callback);
                        } catch (final Exception e) {
                            e.printStackTrace();
                            CallbackManager.zimInitFailed("zimInit onSuccess" + e.getMessage(), CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(), CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(), callback);
                        }
                    }
                });
            }else{
                CallbackManager.zimInitFailed("zimInit"+ CodeEnumConstant.NET_PROXY_ERROR.getMsg(), CodeEnumConstant.NET_PROXY_ERROR.getMsg(), CodeEnumConstant.NET_PROXY_ERROR.getMsg(), callback);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            CallbackManager.zimInitFailed("zimInit"+ e, CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(), CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(), callback);
        }
        return true;
    }

    /**
     * Same flow as zimInit for the validation request, but with fixed 2500 connect and read
     * timeouts, no guidance-activity cleanup and no try around onSuccess; its failures also go
     * through zimInitFailed.
     */
    @Override
    public boolean zimValidate(final Map<String, Object> params, final APICallback<Map<String, Object>> callback) {
        LogTool.v("NET_INFO_SDK_LOGTAG<-->", "zimValidate-->" + params);
        try {
            String  data = (String) params.get("data");
            if(AppStringUtils.isNotEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                String externParam = jsonObject.optString("externParam");
                // The "zimData" field is passed to faceVerifyParams as the zim result, alongside
                // externParam and zimId.
                String zimResult = jsonObject.optString("zimData");
                String zimId = jsonObject.optString("zimId");
                Map<String, Object> map = NetParams.getInstance().faceVerifyParams(externParam,zimResult,zimId);
                String url = RequestConstant.getFaceVerifyUrl();
                NetClient netClient = new NetClient(url);
                Map<String, Object> headerMap = new HashMap<>(1);
                headerMap.put("Content-Type", "application/x-www-form-urlencoded");
                NetConfig config = new NetConfig();
                config.setConnectTimeout(2500);
                config.setReadTimeout(2500);
                config.setAsynchronousRequest(true);
                netClient.post(map, headerMap, config,  new NetListener() {

                    @Override
                    public void onFailure(int code, String response) {
                        CallbackManager.zimInitFailed("zimValidate" + response, CodeEnumConstant.NET_REQUEST_FAIL_CODE.getMsg(), String.valueOf(code), callback);
                    }

                    @Override
                    public void onSuccess(int code, String response) {
                        LogTool.d("PROCESS_SDK_LOGTAG<-->", "zimValidate  success-->", code);
                        LogTool.v("NET_INFO_SDK_LOGTAG<-->", "zimValidate response-->", response);
                        handleResponse(response,callback);
                    }
                });
            }else{
                CallbackManager.zimInitFailed("zimValidate"+ CodeEnumConstant.NET_PROXY_ERROR.getMsg(), CodeEnumConstant.NET_PROXY_ERROR.getMsg(), CodeEnumConstant.NET_PROXY_ERROR.getMsg(), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CallbackManager.zimInitFailed("zimValidate"+ e, CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(), CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(), callback);
        }
        return true;
    }

    /**
     * Example: for a reply whose "code" equals ID_REQUEST_SUCCESS_CODE's message, zimSuccess
     * receives {"data": the reply's data as a string}. For any other code, that code is forwarded
     * as the failure code. An empty reply fails with NET_PROXY_ERROR, and unparsable JSON fails
     * with SDK_EXECPTION_CODE.
     */
    public final void handleResponse(String response, final APICallback<Map<String, Object>> callback) {
        try {
            if(AppStringUtils.isNotEmpty(response)){
                JSONObject jsonObject = new JSONObject(response);
                String code = jsonObject.optString("code");
                if(CodeEnumConstant.ID_REQUEST_SUCCESS_CODE.getMsg().equals(code)){
                    // optString turns a nested object or array under "data" into its JSON text,
                    // and an absent key into an empty string, so zimSuccess always gets a String.
                    String data = jsonObject.optString("data");
                    Map<String, Object> errorVoucher = new HashMap<>(1);
                    errorVoucher.put("data", data);
                    CallbackManager.zimSuccess(errorVoucher,callback);
                }else{
                    // Forwards the server's own code; if the reply has no "code" key, optString
                    // makes it the empty string.
                    CallbackManager.zimInitFailed("handleNetworkProxy" + response, CodeEnumConstant.NET_PROXY_ERROR.getMsg(), code, callback);
                }
            }else{
                // An empty reply has no code of its own, so NET_PROXY_ERROR's message fills both
                // the message and code arguments.
                CallbackManager.zimInitFailed("handleNetworkProxy" + response, CodeEnumConstant.NET_PROXY_ERROR.getMsg(), CodeEnumConstant.NET_PROXY_ERROR.getMsg(), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CallbackManager.zimInitFailed("handleNetworkProxy" + e, CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(), CodeEnumConstant.SDK_EXECPTION_CODE.getMsg(), callback);
        }
    }
}
