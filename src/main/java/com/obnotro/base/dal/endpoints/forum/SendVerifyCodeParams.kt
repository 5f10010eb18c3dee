/*
 * Describes one request for a verification code: a purpose flag says what the code is for,
 * verifyByPhone or verifyByEmail picks the channel, and sendTarget and actionCheckData carry the
 * destination and a captcha result. Each companion factory except none sets exactly one purpose
 * flag and one channel flag. kindValue turns the purpose flag into the kind code.
 * excludeRequestBody hands the whole object to SendVerifyCodeRequestBody.createByParams, which
 * builds the body that is sent.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.core.IRequestBody

class SendVerifyCodeParams(
    val withLogin: Boolean = false,
    val withRetrievePwd: Boolean = false,

    val withBindAccount: Boolean = false,
    val withChangeBindCheckSrc: Boolean = false,

    val withActiveWallet: Boolean = false, //钱包激活
    val withWalletPay: Boolean = false, // 钱包支付
    val withWalletQuickPay: Boolean = false, // 钱包快速支付开通
    val withSetupPwd: Boolean = false,

    val verifyByPhone: Boolean = false,
    val verifyByEmail: Boolean = false,

    val sendTarget: String? = null, // 电话号码 / 邮箱账号

    val withDeactivate: Boolean = false,
    val withOrderRefund: Boolean = false,
    val actionCheckData: ChuanglanActionCheckData? = null
) {
    companion object {
        /**
         * This is a getter, not a stored value: every read builds a fresh all-false instance,
         * whose kindValue and request channel both come out null.
         */
        val none get() = SendVerifyCodeParams()

        fun createByLogin(
            phoneNum: String,
            actionCheckData: ChuanglanActionCheckData? = null
        ) = SendVerifyCodeParams(
            withLogin = true,
            verifyByPhone = true,
            sendTarget = phoneNum,
            actionCheckData = actionCheckData
        )

        /**
         * No sendTarget is passed here, so the request body's number field stays null; the same
         * holds for every factory that takes no phone number or email.
         */
        fun createBySetupPwdWithPhone(actionCheckData: ChuanglanActionCheckData? = null) =
            SendVerifyCodeParams(
                withSetupPwd = true,
                verifyByPhone = true,
                actionCheckData = actionCheckData
            )

        fun createBySetupPwdWithEmail() = SendVerifyCodeParams(
            withSetupPwd = true,
            verifyByEmail = true,
        )

        /**
         * Uses withRetrievePwd, so it yields the same kind as createByRetrievePwdWithPhone; the
         * two differ only in that this one sends no target.
         */
        fun createByChangePwdWithPhone(actionCheckData: ChuanglanActionCheckData? = null) =
            SendVerifyCodeParams(
                withRetrievePwd = true,
                verifyByPhone = true,
                actionCheckData = actionCheckData
            )

        fun createByChangePwdWithEmail() = SendVerifyCodeParams(
            withRetrievePwd = true,
            verifyByEmail = true,
        )

        fun createByDeactivationWithPhone(actionCheckData: ChuanglanActionCheckData? = null) =
            SendVerifyCodeParams(
                withDeactivate = true,
                verifyByPhone = true,
                actionCheckData = actionCheckData
            )

        fun createByDeactivationWithEmail() = SendVerifyCodeParams(
            withDeactivate = true,
            verifyByEmail = true,
        )

        fun createByRetrievePwdWithPhone(
            phoneNum: String,
            actionCheckData: ChuanglanActionCheckData? = null
        ) = SendVerifyCodeParams(
            withRetrievePwd = true,
            verifyByPhone = true,
            sendTarget = phoneNum,
            actionCheckData = actionCheckData
        )

        fun createByRetrievePwdWithEmail(
            email: String,
            actionCheckData: ChuanglanActionCheckData? = null
        ) = SendVerifyCodeParams(
            withRetrievePwd = true,
            verifyByEmail = true,
            sendTarget = email,
            actionCheckData = actionCheckData
        )

        fun createByBindPhone(
            phoneNum: String,
            actionCheckData: ChuanglanActionCheckData? = null
        ) =
            SendVerifyCodeParams(
                withBindAccount = true,
                verifyByPhone = true,
                sendTarget = phoneNum,
                actionCheckData = actionCheckData
            )

        /**
         * Unlike the phone variant, this takes no captcha data, so validCaptcha in the request is
         * always null.
         */
        fun createByBindEmail(
            email: String,
        ) =
            SendVerifyCodeParams(
                withBindAccount = true,
                verifyByEmail = true,
                sendTarget = email,
            )

        fun createByChangeBindPhone(actionCheckData: ChuanglanActionCheckData? = null) =
            SendVerifyCodeParams(
                withChangeBindCheckSrc = true, verifyByPhone = true, actionCheckData = actionCheckData
            )

        fun createByChangeBindEmail() = SendVerifyCodeParams(
            withChangeBindCheckSrc = true, verifyByEmail = true
        )

        fun createByActiveWallet(actionCheckData: ChuanglanActionCheckData? = null) =
            SendVerifyCodeParams(
                withActiveWallet = true, verifyByPhone = true, actionCheckData = actionCheckData
            )

        //钱包支付
        fun createByWalletPay(actionCheckData: ChuanglanActionCheckData? = null) =
            SendVerifyCodeParams(
                withWalletPay = true, verifyByPhone = true, actionCheckData = actionCheckData
            )

        //钱包快捷支付开通
        fun createByWalletActiveQuickPay(actionCheckData: ChuanglanActionCheckData? = null) =
            SendVerifyCodeParams(
                withWalletQuickPay = true, verifyByPhone = true, actionCheckData = actionCheckData
            )

        fun createByOrderRefund(actionCheckData: ChuanglanActionCheckData? = null) =
            SendVerifyCodeParams(
                verifyByPhone = true,
                withOrderRefund = true,
                actionCheckData = actionCheckData
            )
    }


    /**
     * Recomputed on each read: it builds a new SendVerifyCodeRequestBody from the current fields,
     * so kindValue and the channel are worked out at that moment.
     */
    val excludeRequestBody: IRequestBody
        get() = SendVerifyCodeRequestBody.createByParams(this)



    /**
     * Flags are tested top to bottom and the first true one wins, so an instance built by hand
     * with both withLogin and withBindAccount gives "1", not "3". For example, createByWalletPay
     * sets only withWalletPay and falls through to "10". verifyByPhone and verifyByEmail play no
     * part here; with no purpose flag set, as in none, the result is null.
     */
    val kindValue: String?
        get() = if (withLogin) "1"
        else if (withRetrievePwd) "2"
        else if (withBindAccount) "3"
        else if (withChangeBindCheckSrc) "4"
        else if (withActiveWallet) "9"
        else if (withWalletPay) "10"
        else if (withWalletQuickPay) "14"
        else if (withSetupPwd) "15"
        else if (withDeactivate) "20"
        else if (withOrderRefund) "21"
        else null

}
