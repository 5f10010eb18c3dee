/*
 * Describes a verification code request by number, kind and type, all optional; the login factory
 * fixes kind to login and type to Sms.
 */
package com.obnotro.base.dal.endpoints.auth

import com.obnotro.base.dal.base.BaseRequestBody

open class SendVerifyCodeRequestBody(
    val number: String? = null,
    val kind: String? = null,
    val type: String? = null,
) : BaseRequestBody() {
    companion object {
        fun createByVerifyCodeLogin(phoneNum: String?): SendVerifyCodeRequestBody {
            return SendVerifyCodeRequestBody(
                number = phoneNum,
                kind = "login",
                type = "Sms",
            )
        }
    }
}
