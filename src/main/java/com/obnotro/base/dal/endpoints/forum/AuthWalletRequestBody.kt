/*
 * Request body for wallet verification, which Gson serializes under the keys type and
 * verificationCode.
 */
package com.obnotro.base.dal.endpoints.forum

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.base.BaseRequestBody

class AuthWalletRequestBody(@SerializedName("type") val verifyType: String?, @SerializedName("verificationCode") val verifyCode: String?) : BaseRequestBody() {
    companion object {
        fun createByParams(params: AuthWalletParams): AuthWalletRequestBody {
            return AuthWalletRequestBody(
                verifyType = if (params.verifyByPhone) "Sms" else if (params.verifyByEmail) "Email" else null,
                verifyCode = if (params.verifyCode?.isNotBlank() == true) params.verifyCode else null
            )
        }
    }
}
