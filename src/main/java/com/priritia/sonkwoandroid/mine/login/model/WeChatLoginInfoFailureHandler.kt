/*
 * A failed WeChat login-info request posts a business failure to the WeChat info event and returns
 * false.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class WeChatLoginInfoFailureHandler(
    private val model: LoginViewModel2
) : HttpFailureHandler  {
    override suspend fun invoke(scope: CoroutineScope, response: HttpResponse): Boolean {
        model.wechatLoginInfoEvent.postValue(UIState.OnBizFailed())
        return false
    }
}
