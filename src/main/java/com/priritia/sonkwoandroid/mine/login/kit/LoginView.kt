/*
 * Screen state a login handler reads and writes; every member has a default, so implementers
 * override only their form's fields, while the rest read as empty, false or null and ignore
 * writes.
 */
package com.priritia.sonkwoandroid.mine.login.kit

import com.priritia.sonkwoandroid.mine.login.SlideDataBean

interface LoginView {

    fun timerBtnStart() = Unit

    fun timerBtnStop() = Unit

    var checkAgreement: Boolean
        get() = false
        set(_) = Unit

    var inputAccount: String
        get() = ""
        set(_) = Unit

    val inputPassword: String
        get() = ""

    val inputVerificationCode: String
        get() = ""

    val inputNewPassword: String
        get() = ""

    val inputConfirmedNewPassword: String
        get() = ""

    val sliderCheckResultData: SlideDataBean?
        get() = null

    var sliderCheckVisible: Boolean
        get() = false
        set(_) = Unit
}
