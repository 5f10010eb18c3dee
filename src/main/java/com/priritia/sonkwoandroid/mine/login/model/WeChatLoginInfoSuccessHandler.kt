/*
 * Checks the WeChat login-info response before anything else happens. If the info is usable, it
 * posts success and starts the WeChat SDK login with a result handler tied to the view model. If
 * not, it posts a business failure.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.settings.bean.WechatInfoBean
import com.priritia.sonkwoandroid.wechat.WeChatSdk
import kotlinx.coroutines.CoroutineScope

internal class WeChatLoginInfoSuccessHandler(
    private val model: LoginViewModel2

) : HttpSuccessHandler {
    override suspend fun invoke(scope: CoroutineScope, response: HttpResponse) {
        // The info is kept only if it is a WechatInfoBean whose appid, scope and state are all
        // non-blank. For example, a blank state alone makes info null.
        val info = (response as? WechatInfoBean)?.takeIf {
            it.appid.isNullOrBlank().not() && it.scope.isNullOrBlank().not() && it.state.isNullOrBlank().not()
        }
        if (null == info) {
            model.wechatLoginInfoEvent.postValue(UIState.OnBizFailed())
        } else {
            // Success is posted before the SDK login starts, and the result handler receives the
            // validated info.
            model.wechatLoginInfoEvent.postValue(UIState.OnBizSuccess(true))
            WeChatSdk.login(info, WeChatLoginResultHandler(model, info))
        }
    }
}
