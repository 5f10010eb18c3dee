/*
 * Request body carrying the verification code; createByParams copies verifyCode from
 * OrderActionParams as it is, so a null code is passed on unchanged.
 */
package com.obnotro.base.dal.endpoints.forum.sub.order

import com.obnotro.base.dal.base.BaseRequestBody

class SubmitBuyCoinOrderRefundVerifyCodeRequestBody(
    val verificationCode: String?,
) : BaseRequestBody() {
    companion object {
        fun createByParams(params: OrderActionParams): SubmitBuyCoinOrderRefundVerifyCodeRequestBody {
            return SubmitBuyCoinOrderRefundVerifyCodeRequestBody(
                verificationCode = params.verifyCode,
            )
        }
    }
}
