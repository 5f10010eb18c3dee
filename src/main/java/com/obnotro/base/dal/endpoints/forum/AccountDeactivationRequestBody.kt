/*
 * Builds the account deactivation request from AuthAccountParams. Reason and code are sent only
 * when accountDeactivation is set, and the verification type comes from the phone and email flags.
 */
package com.obnotro.base.dal.endpoints.forum

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.base.BaseRequestBody

/**
 * verifyCode and verifyType go out under the JSON keys "code" and "type"; verifyType has no
 * default and must always be passed.
 */
class AccountDeactivationRequestBody(
    val reason: String? = null,
    @SerializedName("code")
    val verifyCode: String? = null,
    @SerializedName("type")
    val verifyType: String?
) : BaseRequestBody(){
    companion object {
        fun createByParams(params: AuthAccountParams): AccountDeactivationRequestBody {
            return AccountDeactivationRequestBody(
                reason = params.takeIf { it.accountDeactivation }
                    ?.reason?.takeIf {
                        // Unflagged or blank values become null, so a reason of "  " sends null.
                        it.isNotBlank()
                    },
                verifyCode = params.takeIf { it.accountDeactivation }
                    ?.verifyCode?.takeIf {
                        it.isNotBlank()
                    },
                verifyType = when {
                    // Phone wins when both flags are set, and neither flag gives null.
                    params.verifyByPhone -> "Sms"
                    params.verifyByEmail -> "Email"
                    else -> null
                }
            )
        }
    }
}
