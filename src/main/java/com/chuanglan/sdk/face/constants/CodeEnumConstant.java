/*
 * Defines the SDK's result codes, each pairing a public code, an inner code and a message, which
 * CallbackManager compares against the codes in a VerifyResponse.
 */
package com.chuanglan.sdk.face.constants;

/**
 * <p>枚举code码</p>
 */
public enum CodeEnumConstant {

    /**
     * 刷脸结束
     */
    VERIFY_SUCCESS_CODE(10000, 1000, "刷脸结束"),
    /**
     * 刷脸失败
     */
    VERIFY_FAILED_CODE(10001, 1003, "刷脸失败"),
    /**
     * 获取certifyId失败
     */
    ID_REQUEST_FAILED_CODE(10002, 1010, "获取certifyId失败"),
    /**
     * 网络异常
     */
    NET_REQUEST_FAIL_CODE(10003, 1023, "网络异常"),
    /**
     * 本地异常
     */
    SDK_EXECPTION_CODE(10004, 1014, "本地异常"),
    /**
     * 刷脸进行中
     */
    SDK_REPEAT_CODE(10005, 1015, "刷脸进行中，请稍后再试"),
    /**
     * 代理返回信息异常
     */
    NET_PROXY_ERROR(10006, 1016, "代理返回信息异常"),
    /**
     * 取消协议授权
     */
    CANCEL_AGREEMENT_AUTHORIZATION(10007, 1017, "取消协议授权"),
    /**
     * 未初始化
     */
    VERIFY_NOT_VERIRY(10008, 1018, "未初始化"),
    /**
     * 蚂蚁活体结果上报接口失败
     */
    FACE_VERIFY_REPORT_FAILED_CODE(10009,1019,"蚂蚁活体结果上报接口失败"),

    /**
     *获取certifyid成功
     */
    ID_REQUEST_SUCCESS_CODE(200000,200000,"200000");

    /**
     * Public code given to the caller; the failure entries run from 10000 to 10009 in order, while
     * the certifyId success entry uses 200000 for both codes and also as its message.
     */
    public final int code;

    /**
     * Secondary code; CallbackManager.verifyResponse skips log reporting for any response whose
     * innerCode equals VERIFY_FAILED_CODE's 1003.
     */
    public final int innerCode;

    public final String msg;

    /**
     * 获取所有的枚举类型
     */
    public static CodeEnumConstant[] getAllCodes() {
        // Builds a new array on each call, with the same constants in the same order as values();
        // a newly added constant appears here only if it is also added to this list.
        return new CodeEnumConstant[]{
                VERIFY_SUCCESS_CODE,
                VERIFY_FAILED_CODE,
                ID_REQUEST_FAILED_CODE,
                NET_REQUEST_FAIL_CODE,
                SDK_EXECPTION_CODE,
                SDK_REPEAT_CODE,
                NET_PROXY_ERROR,
                CANCEL_AGREEMENT_AUTHORIZATION,
                VERIFY_NOT_VERIRY,
                FACE_VERIFY_REPORT_FAILED_CODE,
                ID_REQUEST_SUCCESS_CODE
        };
    }

    CodeEnumConstant(int code, int innerCode, String msg) {
        this.code = code;
        this.innerCode = innerCode;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public int getInnerCode() {
        return innerCode;
    }

    public String getMsg() {
        return msg;
    }
}
