/*
 * Request body for email, phone or password logins, with the account sent under the name
 * emailOrPhone.
 */
package com.obnotro.base.dal.endpoints.forum

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.base.BaseRequestBody

/**
 *  描述 : 邮箱、手机号、密码登录
 */
class LoginByPwdRequestBody(
    @SerializedName("emailOrPhone")
    val account: String?,
    val password: String?,
    val captcha: ChuanglanActionCheckData? = null
) : BaseRequestBody() {
    companion object {
        /**
         * A blank account or password becomes null; password and captcha are kept only when
         * loginByPwd is set, so other callers send just the account.
         */
        fun createByParams(params: LoginActionParams) = LoginByPwdRequestBody(
            account = params.account?.takeIf { it.isNotBlank() },
            password = if (params.loginByPwd) params.password?.takeIf { it.isNotBlank() } else null,
            captcha = if (params.loginByPwd) params.actionCheckData else null
        )
    }
}
