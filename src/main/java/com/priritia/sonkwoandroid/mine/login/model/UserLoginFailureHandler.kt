/*
 * A failed login always posts a business failure to the login event and returns false. When the
 * error message matches one exact text, it also posts true to needShowSliderCheck.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class UserLoginFailureHandler(
    private val model: LoginViewModel2
) : HttpFailureHandler  {
    override suspend fun invoke(scope: CoroutineScope, response: HttpResponse): Boolean {
        model.userLoginEvent.postValue(UIState.OnBizFailed())
        if (response.errorMsg == "连续输错密码，需要通过验证码验证"){
            model.needShowSliderCheck.postValue(true)
        }
        return false
    }
}
