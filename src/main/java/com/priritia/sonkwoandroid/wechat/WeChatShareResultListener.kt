package com.priritia.sonkwoandroid.wechat

interface WeChatShareResultListener {
    fun onSuccess()

    fun onCancel()

    fun onError(error: String?)
}
