/*
 * Decides whether this handler takes a failed send-verification-code response. For every error
 * message except one exact text, it posts a business failure to the code event and reports true.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class SendVerificationCodeFailureHandler(
    private val model: LoginViewModel2
) : HttpFailureHandler {
    override suspend fun invoke(scope: CoroutineScope, response: HttpResponse): Boolean {
        // This is an exact string comparison, so any other message counts as handled, including a
        // null one.
        val handled = response.errorMsg != "当前账号被限制使用"
        if (handled) {
            model.sendVerificationCodeEvent.postValue(UIState.OnBizFailed())
        }
        // For the excluded message this returns false and posts no event.
        return handled
    }
}
