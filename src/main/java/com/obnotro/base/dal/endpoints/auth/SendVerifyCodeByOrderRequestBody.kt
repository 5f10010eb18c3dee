/*
 * Wraps a SendVerifyCodeRequestBody under a message property; createByVerifyCodePay copies the
 * phone number, which may be null, and the required kind and type into it.
 */
package com.obnotro.base.dal.endpoints.auth

import com.obnotro.base.dal.base.BaseRequestBody

class SendVerifyCodeByOrderRequestBody(
    val message: SendVerifyCodeRequestBody
) : BaseRequestBody() {

    companion object {
        fun createByVerifyCodePay(
            phoneNum: String?, kind: String, type: String
        ): SendVerifyCodeByOrderRequestBody {
            return SendVerifyCodeByOrderRequestBody(
                message = SendVerifyCodeRequestBody(
                    number = phoneNum,
                    kind = kind,
                    type = type,
                )
            )
        }
    }
}
