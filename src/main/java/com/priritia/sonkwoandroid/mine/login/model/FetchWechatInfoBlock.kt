/*
 * Issues the request as a GET through CoroutineHttp.instance() and suspends until the reply is
 * parsed into a WechatInfoBean.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.settings.bean.WechatInfoBean

internal suspend fun fetchWechatInfoBlock(request: HttpRequest): WechatInfoBean {
    return CoroutineHttp.instance().get(request, WechatInfoBean::class.java, null)
}
