/*
 * Callback pair receiving a response code with either response data or a failure message.
 */
package com.chuanglan.sdk.face.net;

public interface NetListener {

    /**
     * 请求成功
     */
    void onSuccess(final int responseCode,final String responseData);


    /**
     * 请求失败
     */
    void onFailure(final int responseCode,final String responseMessage);
}
