package com.priritia.sonkwoandroid.mine.login.track

import android.content.Context
import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.dal.endpoints.forum.LoginActionParams
import com.obnotro.tracklib.Tracker

/**
 * Order matters: one-key login wins, then verify code, then password, and the platform only after
 * those. A password bind of a WE_CHAT account reports "password".
 */
private fun LoginActionParams.loginWay(): String = when {
    loginByPhoneOneKey -> "one_key"
    loginByVerifyCode || bindAccountByVerifyCode -> "verify_code"
    loginByPwd || bindAccountByPwd -> "password"
    thirdAccountPlatform == ThirdAccountPlatformEnum.WE_CHAT -> "wechat"
    thirdAccountPlatform == ThirdAccountPlatformEnum.QQ -> "qq"
    else -> "other"
}

/** Tracking never breaks the login page: a failure to post is swallowed. */
private fun post(eventName: String, params: Map<String, Any?>) = try {
    Tracker.postTrackTryDirectly(eventName, params)
} catch (e: Exception) {
}

fun trackAgreementCheckTipDialogShow() = post("login_agreement_tip_show", mapOf("page_name" to "login"))

fun trackAgreementCheckTipDialogConfirm() = post("login_agreement_tip_confirm", mapOf("page_name" to "login"))

fun trackAgreementCheckTipDialogChecked() = post("login_agreement_checked", mapOf("page_name" to "login"))

/**
 * context is not used and stays only in the signature.
 */
@Suppress("UNUSED_PARAMETER")
fun trackClickThirdLogin(context: Context, params: LoginActionParams) =
    post("login_way_click", mapOf("page_name" to "login", "login_way" to params.loginWay()))

/**
 * A null params posts login_way as null.
 */
@Suppress("UNUSED_PARAMETER")
fun trackLoginSuccess(context: Context, params: LoginActionParams?, isNewUser: Boolean) =
    post("login_success", mapOf("page_name" to "login", "login_way" to params?.loginWay(), "is_new_user" to isNewUser))
