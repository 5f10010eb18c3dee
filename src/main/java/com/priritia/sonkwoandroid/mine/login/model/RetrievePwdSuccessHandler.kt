/*
 * A successful password-retrieval response posts a business-success state with a fixed message
 * string to the view model's retrieve-password event.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class RetrievePwdSuccessHandler(
    private val model: LoginViewModel2
) : HttpSuccessHandler {
    override suspend fun invoke(scope: CoroutineScope, response: HttpResponse) {
        model.retrievePwdEvent.postValue(UIState.OnBizSuccess("找回密码成功"))
    }
}
