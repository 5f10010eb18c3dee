/*
 * Carries the inputs for one account-security action: binding or rebinding a phone or email,
 * setting or changing a password, or binding or unbinding a WeChat, AliPay or QQ account. Boolean
 * flags pick the action. Each companion factory sets one flag plus the fields that action needs.
 * The constructor does not stop several flags being set at once, and in that case the order of the
 * when branches in AuthBindRequestBody.createByParams decides which value wins. excludeRequestBody
 * converts the params into the request body, and that body copies only the fields tied to the flag
 * that is set.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.dal.core.IRequestBody

class AuthBindParams(
    val isBindPhone: Boolean = false,
    val isChangeBindPhone: Boolean = false,
    val isBindEmail: Boolean = false,
    val isChangeBindEmail: Boolean = false,
    val isChangePsw: Boolean = false,
    val isSetPsw: Boolean = false,
    val phoneNum: String? = null,
    val email: String? = null,
    val code: String? = null,
    val password: String? = null,
    val newPhoneNum: String? = null,
    val newPhoneCode: String? = null,
    val oldPhoneCode: String? = null,
    val newEmail: String? = null,
    val newEmailCode: String? = null,
    val oldEmailCode: String? = null,
    val type: String? = null,
    val newPassword: String? = null,
    val isBindThirdAccount: Boolean = false,
    val isUnBindThirdAccount: Boolean = false,
    val thirdPlatform: ThirdAccountPlatformEnum? = null,
    val appId: String? = null,
    val authCode: String? = null,
    val openId: String? = null, //允许传空值
    val authToken: String? = null,
) {
    /**
     * Yields an empty string when no platform is set, unlike createByParams, which sends a null
     * kind in that case.
     */
    val thirdPlatformKindInt get() = thirdPlatform?.kindIntVal ?: ""

    companion object {
        /**
         * A getter, so every access builds a fresh instance with all flags false; its request body
         * has every field null.
         */
        val none get() = AuthBindParams()

        /**
         * Setting a password sends the value in the body's password field, while changing it sends
         * newPassword; both send type and code.
         */
        fun createSetPsw(type: String?, password: String?, code: String?): AuthBindParams {
            return AuthBindParams(isSetPsw = true, type = type, password = password, code = code)
        }

        fun createChangePsw(type: String?, newPassword: String?, code: String?): AuthBindParams {
            return AuthBindParams(isChangePsw = true, type = type, newPassword = newPassword, code = code)
        }

        /**
         * A first-time bind sends email, code and password; a change-bind leaves email null and
         * sends the new address with both old and new codes.
         */
        fun createBindEmail(emailNum: String?, code: String?, psw: String?): AuthBindParams {
            return AuthBindParams(isBindEmail = true, email = emailNum, code = code, password = psw)
        }

        fun createChangeBindEmail(
            newEmailNum: String?,
            newEmailCode: String?,
            oldEmailCode: String?,
            psw: String?,
        ): AuthBindParams {
            return AuthBindParams(
                isChangeBindEmail = true,
                newEmail = newEmailNum,
                newEmailCode = newEmailCode,
                oldEmailCode = oldEmailCode,
                password = psw,
            )
        }

        fun createBindPhone(phoneNum: String?, code: String?, psw: String?): AuthBindParams {
            return AuthBindParams(isBindPhone = true, phoneNum = phoneNum, code = code, password = psw)
        }

        fun createChangeBindPhone(
            newPhoneNum: String?,
            newPhoneCode: String?,
            oldPhoneCode: String?,
            psw: String?,
        ): AuthBindParams {
            return AuthBindParams(
                isChangeBindPhone = true,
                newPhoneNum = newPhoneNum,
                newPhoneCode = newPhoneCode,
                oldPhoneCode = oldPhoneCode,
                password = psw,
            )
        }

        /**
         * The body carries authCode in code and appId in appid, both only for WeChat and AliPay
         * binds.
         */
        fun createBindWeChat(appId: String, authCode: String): AuthBindParams {
            return AuthBindParams(isBindThirdAccount = true, thirdPlatform = ThirdAccountPlatformEnum.WE_CHAT, appId = appId, authCode = authCode)
        }

        fun createBindAliPay(appId: String, authCode: String): AuthBindParams {
            return AuthBindParams(isBindThirdAccount = true, thirdPlatform = ThirdAccountPlatformEnum.ALI_PAY, appId = appId, authCode = authCode)
        }

        /**
         * An unbind fills only the body's kind field, taken from the platform's kindIntVal.
         */
        fun createUnBindWeChat(): AuthBindParams {
            return AuthBindParams(isUnBindThirdAccount = true, thirdPlatform = ThirdAccountPlatformEnum.WE_CHAT)
        }

        fun createUnBindAliPay(): AuthBindParams {
            return AuthBindParams(isUnBindThirdAccount = true, thirdPlatform = ThirdAccountPlatformEnum.ALI_PAY)
        }

        /**
         * QQ binds use authToken, which is sent as token; code and appid stay null for QQ.
         */
        fun createBindQQ(authToken: String): AuthBindParams {
            return AuthBindParams(isBindThirdAccount = true, thirdPlatform = ThirdAccountPlatformEnum.QQ, authToken = authToken)
        }

        fun createUnBindQQ(): AuthBindParams {
            return AuthBindParams(isUnBindThirdAccount = true, thirdPlatform = ThirdAccountPlatformEnum.QQ)
        }
    }

    /**
     * Builds a new body on each access, so changes made to a body never flow back into these
     * params.
     */
    val excludeRequestBody: IRequestBody get() {
        return AuthBindRequestBody.createByParams(this)
    }
}
