package com.priritia.wxapi

import android.app.Activity
import android.os.Bundle
import com.priritia.sonkwoandroid.wechat.WeChatSdk

/**
 * WeChat answers a login or share request by starting <app package>.wxapi.WXEntryActivity; the
 * answer goes to [WeChatSdk], which hands it to the request's listener.
 */
class WXEntryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatSdk.api().handleIntent(intent, WeChatSdk)
        finish()
    }
}
