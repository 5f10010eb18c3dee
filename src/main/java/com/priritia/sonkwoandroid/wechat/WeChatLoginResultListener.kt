package com.priritia.sonkwoandroid.wechat

/**
 * WeChat authorization result: the auth code on success.
 */
interface WeChatLoginResultListener {
    fun onSuccess(code: String?)

    fun onError(error: String?)

    fun onCancel()
}
