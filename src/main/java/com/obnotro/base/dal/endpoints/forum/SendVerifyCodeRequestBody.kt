/*
 * Gson-serialised body for the send-code call: sendTarget, verifyType and bizKind go out under the
 * JSON names number, type and kind, while validCaptcha keeps its own name.
 */
package com.obnotro.base.dal.endpoints.forum

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.base.BaseRequestBody

class SendVerifyCodeRequestBody(
    @SerializedName("number") val sendTarget: String? = null,
    @SerializedName("type") val verifyType: String?, // 验证码类型：Sms/Email
    @SerializedName("kind") val bizKind: String?,
    val validCaptcha: ChuanglanActionCheckData? = null
) : BaseRequestBody() {
    companion object {
        /**
         * Phone wins over email if both are set; if neither is set, the type is null.
         */
        fun createByParams(params: SendVerifyCodeParams) =
            SendVerifyCodeRequestBody(
                sendTarget = params.sendTarget,
                verifyType = if (params.verifyByPhone) "Sms" else if (params.verifyByEmail) "Email" else null,
                bizKind = params.kindValue,
                validCaptcha = params.actionCheckData
            )
    }
}
