/*
 * Builds the redeem authentication POST body from RedeemActionParams, always setting
 * authentication type "1" and passing the caller's action-check data through unchanged, even when
 * it is null.
 */
package com.obnotro.base.dal.endpoints.forum.sub.redeem

import com.obnotro.base.dal.base.BaseRequestBody
import com.obnotro.base.dal.endpoints.forum.ChuanglanActionCheckData

internal class SubmitRedeemAuthRequestBody(
    /**认证策略类型。使用"1"表示闯蓝认证*/
    val authenticateType: String?,
    val chuanglanSliderData: ChuanglanActionCheckData?,
):BaseRequestBody() {
    companion object{
        private const val AUTH_TYPE_CHUANGLAN = "1"

        fun createByParams(params: RedeemActionParams):SubmitRedeemAuthRequestBody{
            return SubmitRedeemAuthRequestBody(
                authenticateType = AUTH_TYPE_CHUANGLAN,
                chuanglanSliderData = params.actionCheckData
            )
        }
    }
}
