package com.chuanglan.sdk.face.listener;

/**
 * 隐私协议弹窗Callback
 */
public interface PrivacyCallback {

    /**
     * 点击刷脸回调
     */
    void onStart();

    /**
     * 点击返回回调
     */
    void onBack();
}
