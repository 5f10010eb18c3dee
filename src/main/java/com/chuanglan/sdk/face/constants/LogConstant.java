package com.chuanglan.sdk.face.constants;

/**
 * <p>log常量类</p>
 */
public class LogConstant {
    /**
     * sdk流程日志tag
     */
    public static final String PROCESS_LOGTAG = "PROCESS_SDK_LOGTAG<-->";

    /**
     * sdk网络信息日志tag
     */
    public static final String NET_INFO_LOGTAG = "NET_INFO_SDK_LOGTAG<-->";

    /**
     * sdk异常日志tag
     */
    public static final String EXCEPTION_LOGTAG = "EXCEPTION_SDK_LOGTAG<-->";

    /**
     * 开启sdk日志
     */
    public static boolean IS_DEBUGGABLE = false;

    /**
     * 开启sdk请求日志
     */
    public static boolean IS_REQUEST_DEBUGGABLE = false;

}
