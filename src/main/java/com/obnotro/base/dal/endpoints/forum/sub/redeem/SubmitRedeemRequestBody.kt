/*
 * Builds the redeem POST body from RedeemActionParams: the redeem code, plus a captcha type and a
 * captcha token.
 */
package com.obnotro.base.dal.endpoints.forum.sub.redeem

import com.obnotro.base.dal.base.BaseRequestBody

internal class SubmitRedeemRequestBody(
    val code: String?,
    /**验证码核验类型。使用"1"表示闯蓝核验*/
    val captchaType: String?,
    val captchaToken: String?
):BaseRequestBody(){
    companion object{
        private const val AUTH_TYPE_CHUANGLAN = "1"

        fun createByParams(params: RedeemActionParams): SubmitRedeemRequestBody {
            return SubmitRedeemRequestBody(
                code = params.redeemCode,
                captchaType = params.checkToken?.run { AUTH_TYPE_CHUANGLAN },
                captchaToken = params.checkToken
            )
        }
    }
}
