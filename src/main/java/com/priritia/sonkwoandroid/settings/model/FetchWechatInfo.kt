/*
 * Fetches the WeChat login info for a request by running the HTTP get on the IO dispatcher and
 * returning the parsed WechatInfoBean.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.settings.bean.WechatInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//获取微信登录信息
suspend fun BindPhoneModel.fetchWechatInfo(request: HttpRequest): WechatInfoBean {
    return withContext(Dispatchers.IO) {
        CoroutineHttp.instance().get(request, WechatInfoBean::class.java, null)
    }
}
