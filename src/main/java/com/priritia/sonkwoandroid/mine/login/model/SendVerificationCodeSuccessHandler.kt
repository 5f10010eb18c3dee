/*
 * A successful send-verification-code response posts a business-success state holding true to the
 * view model's code event.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class SendVerificationCodeSuccessHandler(
    private val model: LoginViewModel2
) : HttpSuccessHandler {
    override suspend fun invoke(scope: CoroutineScope, response: HttpResponse) {
        model.sendVerificationCodeEvent.postValue(UIState.OnBizSuccess(true))
    }
}
