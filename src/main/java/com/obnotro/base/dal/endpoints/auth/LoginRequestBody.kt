/*
 * Holds one of three login payloads, each under its own property, with factories that fill exactly
 * one and leave the other two null.
 */
package com.obnotro.base.dal.endpoints.auth

import com.obnotro.base.dal.base.BaseRequestBody

class LoginRequestBody(
    val flash: SYOneKeyLoginData? = null,
    val message: VerifyCodeLoginData? = null,
    val account: AccountPwdLoginData? = null,
) : BaseRequestBody() {

    companion object {
        /**
         * The token may be null and is passed through without checks.
         */
        fun createByOneKeyLogin(
            oneKeyLoginPayload: String?
        ): LoginRequestBody {
            return LoginRequestBody(
                flash = SYOneKeyLoginData(
                    token = oneKeyLoginPayload,
                )
            )
        }

        /**
         * account becomes the number field and code the verification_code field of
         * VerifyCodeLoginData.
         */
        fun createByVerifyCodeLogin(
            account: String?,
            code: String?
        ): LoginRequestBody {
            return LoginRequestBody(
                message = VerifyCodeLoginData(
                    number = account,
                    verification_code = code
                )
            )
        }


        /**
         * rememberMe defaults to true when callers omit it.
         */
        fun createByAccountPwdLogin(
            account: String?,
            pwd: String?,
            rememberMe: Boolean = true
        ): LoginRequestBody {
            return LoginRequestBody(
                account = AccountPwdLoginData(
                    account = account,
                    pwd = pwd,
                    rememberMe = rememberMe
                )
            )
        }
    }
}
