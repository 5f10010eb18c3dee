package com.priritia.sonkwoandroid.wechat

interface WeChatPayResultListener {
    fun onSuccess()

    fun onCancel()

    fun onError(error: String?)
}
