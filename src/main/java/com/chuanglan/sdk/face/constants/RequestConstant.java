package com.chuanglan.sdk.face.constants;

/**
 * <p>请求常量类</p>
 */
public class RequestConstant {

    /**
     * The connect and read timeouts below add up to this value: 2500 plus 2500 gives 5000 ms.
     */
    public static final int REQUEST_TIMEOUT = 5000;
    public static final int REQUEST_CONNECT_TIMEOUT = 2500;
    public static final int REQUEST_READ_TIMEOUT = 2500;
    /**
     * 900000 ms is 15 minutes.
     */
    public static final int FACE_ID_EXPIRYDATE=900000;

    public static final String CONTENT_TYPE = "application/x-www-form-urlencoded";

    /**
     * 请求协议
     */
    public static final String scheme = "https://";

    public static final String host = "api.faceverify.example";

    public static final String basePath = "";

    /**
     * 获取certifyid的地址
     */
    public static final String certifyIdPath = "/sdk/liveSDK/init/v2";

    /**
     * 人脸校验初始化v3接口
     */
    public static final String initProxyPath = "/sdk/liveSDK/init/v3";

    /**
     * 人脸活体校验请求接口
     */
    public static final String verifyPath = "/sdk/liveSDK/verify";

    /**
     * 日志上报
     */
    public static final String logReportPath = "/sdk/liveSDK/logReport";

    /**
     * 人脸校验结果上报接口
     */
    public static final String resultReportPath = "/sdk/liveSDK/resultReport";

    /**
     * Because basePath is empty, this gives scheme plus host, and each endpoint path is appended
     * directly after that. The app's backend setting (the system property priritia.backend, as
     * BackendInterceptor reads it) takes the place of scheme plus host when it is set.
     */
    public static String getBaseUrl() {
        String backend = System.getProperty("priritia.backend", "").trim();
        return (backend.isEmpty() ? scheme + host : backend) + basePath;
    }

    public static String getGetCertifyidUrl() {
        return getBaseUrl() + certifyIdPath;
    }

    public static String getInitProxyUrl() {
        return getBaseUrl() + initProxyPath;
    }

    public static String getFaceVerifyUrl() {
        return getBaseUrl() + verifyPath;
    }

    public static String getLogReportUrl() {
        return getBaseUrl() + logReportPath;
    }

    public static String getFaceVerifyReportUrl(){
        return getBaseUrl() + resultReportPath;
    }

    /**
     * sdk版本
     */
    public static final String SDK_VERSION = "1.2.1.0";
}
