/*
 * Builds the reset-password request from AuthAccountParams. Gson writes account under
 * "phoneOrEmail" and verifyCode under "code".
 */
package com.obnotro.base.dal.endpoints.forum

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.base.BaseRequestBody

class RetrievePasswordRequestBody(
    @SerializedName("phoneOrEmail")
    val account: String? = null,
    @SerializedName("code")
    val verifyCode: String? = null,
    val newPassword: String? = null,
    val captcha: ChuanglanActionCheckData? = null,
) : BaseRequestBody() {
    companion object {
        fun createByParams(params: AuthAccountParams): RetrievePasswordRequestBody {
            // Each text field is kept only when retrievePwd is true and the value is not blank, so
            // when retrievePwd is false all four fields, captcha included, are null.
            return RetrievePasswordRequestBody(
                account = params.account?.takeIf { params.retrievePwd && it.isNotBlank() },
                verifyCode = params.verifyCode?.takeIf { params.retrievePwd && it.isNotBlank() },
                newPassword = params.newPassword?.takeIf { params.retrievePwd && it.isNotBlank() },
                captcha = if (params.retrievePwd) params.actionCheckData else null,
            )
        }
    }
}
