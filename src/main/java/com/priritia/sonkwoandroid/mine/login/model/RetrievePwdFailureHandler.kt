/*
 * Turns a failed password-retrieval response into a business-failure state on the view model's
 * retrieve-password event.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class RetrievePwdFailureHandler(
    private val model: LoginViewModel2
) : HttpFailureHandler {
    override suspend fun invoke(scope: CoroutineScope, response: HttpResponse): Boolean {
        model.retrievePwdEvent.postValue(UIState.OnBizFailed())
        // Returns true, while the login and WeChat-info failure handlers return false for their
        // failures.
        return true
    }
}
