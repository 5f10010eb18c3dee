/*
 * Request body that links a third-party identity to an account, proved either by a verification
 * code or by a password. It serves both code or password logins that carry a platform and openid
 * and the explicit bind actions. The account, code and openid go out as phoneOrEmail, code and
 * openid.
 */
package com.obnotro.base.dal.endpoints.forum

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.base.BaseRequestBody

/**
 *  描述 : 第三方登录后绑定账户传参
 */
class LoginWithBindThirdAccountRequestBody(
    val kind: String?,
    val verifyType: String?,
    @SerializedName("phoneOrEmail")
    val account: String?,
    @SerializedName("code")
    val verifyCode: String?,
    val password: String?,
    @SerializedName("openid")
    val openId: String?,
    val state: String?
) : BaseRequestBody() {

    companion object {

        fun createByParams(params: LoginActionParams): LoginWithBindThirdAccountRequestBody {
            val kind = params.thirdAccountPlatform.kindIntVal
            // Code logins and code binds give "1", password logins and password binds give "2";
            // any other action leaves verifyType null.
            val verifyType = when {
                //验证码验证
                params.loginByVerifyCode || params.bindAccountByVerifyCode -> "1"
                //用户密码验证登录绑定
                params.loginByPwd || params.bindAccountByPwd -> "2"
                else
                -> null
            }
            // A blank account is sent as null, while code, password, openid and state are copied
            // unchanged, nulls included.
            val email = params.account?.takeIf { it.isNotBlank() }

            return LoginWithBindThirdAccountRequestBody(
                kind = kind,
                verifyType = verifyType,
                account = email,
                verifyCode = params.verifyCode,
                password = params.password,
                openId = params.thirdOpenId,
                state = params.authState
            )
        }

    }

}
