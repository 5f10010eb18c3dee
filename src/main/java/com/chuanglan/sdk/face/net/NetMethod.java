/*
 * HTTP verbs for requests; the constructor discards its string, so callers use name().
 */
package com.chuanglan.sdk.face.net;

/**
 * 网络请求方法枚举
 */
public enum NetMethod {

    GET("GET"),
    POST("POST");

    NetMethod(String method) {
    }

    public static NetMethod[] getAll() {
        return new NetMethod[]{GET, POST};
    }

}
