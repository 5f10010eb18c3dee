/*
 * Unbinds WeChat in a coroutine and posts true on success, with no error handler passed.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch

fun BindPhoneModel.unBindWechat() {
    launch({
        val response = fetchUnbindWechat("wechat")
        handleRequest(response, {
            unbindWechatResult.postValue(true)
        })
    })
}
