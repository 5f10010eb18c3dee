/*
 * Builds the request body for the account-binding calls from an AuthBindParams. Every field is
 * null unless the flag for the matching action is set, so one body shape serves all the actions.
 * Nullable fields let each action fill only its own subset.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.dal.base.BaseRequestBody

class AuthBindRequestBody constructor(
    val phone: String? = null,
    val newPhone: String? = null,
    val email: String? = null,
    val newEmail: String? = null,
    val code: String? = null,
    val newEmailCode: String? = null,
    val oldEmailCode: String? = null,
    val newPhoneCode: String? = null,
    val oldPhoneCode: String? = null,
    val password: String? = null,
    val newPassword: String? = null,
    val kind: String? = null,
    val openid: String? = null,
    val appid: String? = null,
    val type: String? = null,
    val token: String? = null, //QQ登录返回的token
) : BaseRequestBody() {
    companion object {
        fun createByParams(params: AuthBindParams): AuthBindRequestBody {
            return AuthBindRequestBody(
                phone = if (params.isBindPhone) params.phoneNum else null,
                newPhone = if (params.isChangeBindPhone) params.newPhoneNum else null,
                email = if (params.isBindEmail) params.email else null,
                newEmail = if (params.isChangeBindEmail) params.newEmail else null,
                code = when {
                    // Branches are checked top to bottom and the first true flag wins. For
                    // example, createBindWeChat("a", "c") skips the six plain branches and reaches
                    // the WE_CHAT case, giving code "c", appid "a" and WeChat's kind.
                    params.isSetPsw -> params.code
                    params.isChangePsw -> params.code
                    params.isBindEmail -> params.code
                    params.isChangeBindEmail -> params.code
                    params.isBindPhone -> params.code
                    params.isChangeBindPhone -> params.code
                    // A QQ bind, or a bind with a null platform, falls to else and gives a null
                    // code.
                    params.isBindThirdAccount -> when (params.thirdPlatform) {
                        ThirdAccountPlatformEnum.ALI_PAY -> params.authCode
                        ThirdAccountPlatformEnum.WE_CHAT -> params.authCode
                        else -> null
                    }

                    else -> null
                },
                newEmailCode = if (params.isChangeBindEmail) params.newEmailCode else null,
                oldEmailCode = if (params.isChangeBindEmail) params.oldEmailCode else null,
                newPhoneCode = if (params.isChangeBindPhone) params.newPhoneCode else null,
                oldPhoneCode = if (params.isChangeBindPhone) params.oldPhoneCode else null,
                password = when {
                    // A password change is left out of this list, so its body has a null password
                    // and carries the value in newPassword.
                    params.isSetPsw -> params.password
                    params.isBindEmail -> params.password
                    params.isChangeBindEmail -> params.password
                    params.isBindPhone -> params.password
                    params.isChangeBindPhone -> params.password
                    else -> null
                },
                newPassword = if (params.isChangePsw) params.newPassword else null,
                kind = when {
                    // Set for both bind and unbind; a null platform gives a null kind even when a
                    // flag is set.
                    params.isBindThirdAccount || params.isUnBindThirdAccount -> params.thirdPlatform?.kindIntVal
                    else -> null
                },
                token = when {
                    // Needs both the bind flag and the QQ platform; a QQ unbind sends no token.
                    params.isBindThirdAccount && params.thirdPlatform == ThirdAccountPlatformEnum.QQ -> params.authToken
                    else -> null
                },
                appid = when {
                    // Only AliPay and WeChat binds send an appid; the appId of any other platform
                    // is dropped.
                    params.isBindThirdAccount -> when (params.thirdPlatform) {
                        ThirdAccountPlatformEnum.ALI_PAY -> params.appId
                        ThirdAccountPlatformEnum.WE_CHAT -> params.appId
                        else -> null
                    }

                    else -> null
                },
                type = when {
                    // Only the two password actions send type.
                    params.isSetPsw -> params.type
                    params.isChangePsw -> params.type
                    else -> null
                },
            )
        }
    }
}
