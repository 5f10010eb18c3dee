/*
 * Forwards WeChat login outcomes to one callback as a one-entry map, while a cancel reports
 * nothing.
 */
package com.priritia.sonkwoandroid.settings.model

import com.priritia.sonkwoandroid.wechat.WeChatLoginResultListener

//微信登录回调
class BindPhoneModelWechatLoginListener(private val result: (Map<Int, String>) -> Unit) :
    WeChatLoginResultListener {
    // 登录成功
    override fun onSuccess(code: String?) {
        // Key 0 marks success, and a null code becomes "success".
        result(mutableMapOf(0 to (code ?: "success")))
    }

    // 登录失败
    override fun onError(error: String?) {
        // Key 1 marks failure, and a null error becomes "fail".
        result(mutableMapOf(1 to (error ?: "fail")))
    }

    // 登录取消
    override fun onCancel() {
    }
}
