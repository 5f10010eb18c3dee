/*
 * Builds the request parameter maps the SDK sends, one method per call type, reading app identity
 * from FaceVerifyApplication. The certify-id and log-report maps get a sign from
 * DataProcessUtils.getSign over the entries present at that moment, with DataProcessUtils.md5 of
 * the appId bytes as second argument; the other maps carry no sign. One lazily created instance is
 * shared through getInstance.
 */
package com.chuanglan.sdk.face.net;

import android.os.Build;

import com.chuanglan.sdk.face.FaceVerifyApplication;
import com.chuanglan.sdk.face.manager.FaceVerifyManager;
import com.chuanglan.sdk.face.tools.LogTool;
import com.chuanglan.sdk.face.utils.AppInfoUtils;
import com.chuanglan.sdk.face.utils.AppStringUtils;
import com.chuanglan.sdk.face.utils.DataProcessUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置请求参数
 */
public class NetParams {

    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed object.
     */
    public static volatile NetParams instance;

    /**
     * 获取人脸验证zimId相关参数
     */
    public Map<String, Object> getCertifyIdParams(String phoneSign) {
        // Capacity 11 gives a 16-slot table with threshold 12, so these 11 entries fit without
        // rehashing.
        Map<String,Object> params = new HashMap<>(11);
        String packageName = FaceVerifyApplication.getContext().getPackageName();
        String packageSign = AppInfoUtils.getPackageSign(FaceVerifyApplication.getContext());
        LogTool.d("PROCESS_SDK_LOGTAG<-->","packageName-->", packageName, packageSign);
        params.put("client", 2);
        params.put("model", phoneSign);
        params.put("appId", FaceVerifyApplication.getAppId());
        params.put("version", "1.2.1.0");
        params.put("productType","0");
        params.put("packageName",packageName);
        params.put("packageSign",packageSign);
        params.put("timeStamp", System.currentTimeMillis());
        params.put("random", AppStringUtils.getUuid());
        params.put("metaInfo", FaceVerifyManager.getInstance().getMetaInfos(FaceVerifyApplication.getContext()));
        // Sign is computed after every other entry is put, so it covers all of them but not
        // itself; any entry added after this line stays unsigned.
        params.put("sign", DataProcessUtils.getSign(params, DataProcessUtils.md5(FaceVerifyApplication.getAppId().getBytes())));
        return params;

    }

    /**
     * 获取初始化代理相关参数
     */
    public Map<String, Object> initProxyParams(String metaInfo, String zimId) {
        Map<String,Object> params = new HashMap<>(3);
        params.put("meta_info",metaInfo);
        params.put("zim_id",zimId);
        params.put("appId",FaceVerifyApplication.getAppId());
        return params;
    }

    /**
     * 获取人脸检测的结果
     */
    public Map<String, Object> faceVerifyParams(String externParam, String zimData, String zimId) {
        Map<String,Object> params = new HashMap<>(4);
        params.put("zim_data",zimData);
        params.put("extern_param",externParam);
        params.put("zim_id",zimId);
        params.put("appId",FaceVerifyApplication.getAppId());
        return params;
    }

    /**
     * 获取人脸认证的结果回调信息
     */
    public Map<String, Object> getFaceVerifyReportParams(String faceId, int resultCode, String resultMsg,int localResult) {
        Map<String,Object> params = new HashMap<>(11);
        String packageName = FaceVerifyApplication.getContext().getPackageName();
        // packageSign is read only for the debug log; this map holds neither it nor a sign.
        String packageSign = AppInfoUtils.getPackageSign(FaceVerifyApplication.getContext());
        LogTool.d("PROCESS_SDK_LOGTAG<-->","packageName-->", packageName, packageSign);
        params.put("appId", FaceVerifyApplication.getAppId());
        params.put("packageName",packageName);
        params.put("certifyId",faceId);
        params.put("resultCode",resultCode);
        params.put("resultMsg",resultMsg);
        params.put("client", 2);
        params.put("localResult",localResult);
        return params;
    }


    /**
     * 获取日志上报
     */
    public  Map<String, Object> getLogReportParams(String info) {
        Map<String,Object> params = new HashMap<>(11);
        String packageName = FaceVerifyApplication.getContext().getPackageName();
        String packageSign = AppInfoUtils.getPackageSign(FaceVerifyApplication.getContext());
        LogTool.d("PROCESS_SDK_LOGTAG<-->","packageName-->", packageName, packageSign);
        params.put("appId", FaceVerifyApplication.getAppId());
        params.put("packageName",packageName);
        params.put("packageSign",packageSign);
        params.put("random", AppStringUtils.getUuid());
        // 签名的实现方法
        String sign = DataProcessUtils.getSign(params, DataProcessUtils.md5(FaceVerifyApplication.getAppId().getBytes()));
        // Format is info|millis|BRAND|MODEL|DISPLAY, joined by '|'.
        params.put("sdkLog",info+"|"+System.currentTimeMillis()+"|"+ Build.BRAND+"|"+ Build.MODEL+"|"+Build.DISPLAY);
        params.put("sign", sign);
        return params;
    }

    /**
     * 获取单一实例
     */
    public static NetParams getInstance() {
        // The unlocked check skips locking once created; the locked recheck stops two threads that
        // both saw null from each creating an instance.
        if (instance == null){
            synchronized (NetParams.class){
                if (instance == null){
                    instance = new NetParams();
                }
            }
        }
        return instance;
    }
}
