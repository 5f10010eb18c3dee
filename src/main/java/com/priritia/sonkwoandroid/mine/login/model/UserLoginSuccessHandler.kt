/*
 * Turns a login response into UI events. A UserBean whose login is available completes the login.
 * For a password or verification-code login that asks for an account bind, it first binds WeChat.
 * It then posts success with the original params. Any other outcome posts a business failure. When
 * a WeChat login needs an account bind, it also posts the bind parameters.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.constans.UserBean
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.login.kit.BindWechatParams
import com.priritia.sonkwoandroid.mine.login.kit.LoginParams
import kotlinx.coroutines.CoroutineScope

internal class UserLoginSuccessHandler(
    private val model: LoginViewModel2,
    private val params: LoginParams
) : HttpSuccessHandler {
    override suspend fun invoke(scope: CoroutineScope, response: HttpResponse) {
        // Any response that is not a UserBean is treated as a failed login.
        val userBean = response as? UserBean
        when {
            null == userBean -> model.userLoginEvent.postValue(UIState.OnBizFailed())
            else -> {
                // Only true takes the success branch, and every other value falls to the failure
                // branch.
                when (userBean.isLoginAvailable) {
                    true -> {
                        // onPostLogin runs before any bind request and before the success state is
                        // posted.
                        LoginInterceptCoroutinesManager.onPostLogin(userBean)
                        when (params.loginType) {
                            LoginParams.LoginType.PWD, LoginParams.LoginType.VERIFICATION_CODE -> {
                                // bindWechat is asserted non-null here, so if getWithBindAccount
                                // is true while bindWechat is null, this throws.
                                if (params.getWithBindAccount()) {
                                    val errorCode = model.fetchBindWechat(params.bindWechat!!).errorCode
                                    // A null or blank error code counts as a successful bind.
                                    // Otherwise no bind result is posted, but the login still
                                    // succeeds.
                                    if (errorCode.isNullOrBlank()) {
                                        model.bindAccountResultEvent.postValue(true)
                                    }
                                }
                            }

                            else -> {}

                        }
                        // Success carries the original params and is posted only after any bind
                        // attempt has returned.
                        val res = UIState.OnBizSuccess(params)
                        model.userLoginEvent.postValue(res)
                    }

                    else -> {
                        when (params.loginType) {
                            LoginParams.LoginType.WE_CHAT -> {
                                // needBindAccountEvent is posted only for WeChat logins, and only
                                // when the response asks for a bind.
                                if (userBean.needBindAccountOnLoginByWeChat) {
                                    // Missing fields become empty strings, so the bind parameters
                                    // never hold null.
                                    val bindWechatParams = BindWechatParams(
                                        kind = userBean.kind.orEmpty(),
                                        openid = userBean.openid.orEmpty(),
                                        sign = userBean.sign.orEmpty(),
                                        timestamp = userBean.timestamp.orEmpty()

                                    )
                                    model.needBindAccountEvent.postValue(bindWechatParams)
                                }
                            }

                            else -> {}

                        }
                        // Failure is posted after any bind-parameter event, whether or not a bind
                        // was requested.
                        model.userLoginEvent.postValue(UIState.OnBizFailed())
                    }
                }

            }

        }
    }

}
