/*
 * Request body for one-key and SMS code logins; Gson writes verifyCode as verificationCode and the
 * one-key token as token.
 */
package com.obnotro.base.dal.endpoints.forum

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.base.BaseRequestBody

/**
 *  描述 : 一键登录或短信验证登录传参
 */
class LoginByPhoneRequestBody(
    val phone: String? = null,
    @SerializedName("verificationCode")
    val verifyCode: String? = null,
    @SerializedName("token")
    val oneKeyLoginToken: String? = null
) : BaseRequestBody() {
    companion object {
        /**
         * A one-key login fills only the token; any other caller, in practice a code login, gets
         * phone and code with the token left null.
         */
        fun createByParams(params: LoginActionParams): LoginByPhoneRequestBody {
            return if (params.loginByPhoneOneKey) {
                LoginByPhoneRequestBody(oneKeyLoginToken = params.oneKeyToken)
            } else {
                LoginByPhoneRequestBody(verifyCode = params.verifyCode, phone = params.account)
            }
        }
    }
}
