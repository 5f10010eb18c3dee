/*
 * Lists the events a login screen forwards: login and confirm taps, switches to other login,
 * password-retrieval and binding modes, and agreement checkbox and link events, each passing the
 * View and the LoginView to act through.
 */
package com.priritia.sonkwoandroid.mine.login.kit

import android.view.View
import com.priritia.sonkwoandroid.kit.view.InputViewCallback

interface LoginUICallback : InputViewCallback {

    fun onLoginBtnClicked(v: View, loginView: LoginView)

    fun switchLoginWay(v: View, loginView: LoginView)

    fun onAgreementCheckedChanged(currentChecked: Boolean, byManual: Boolean, v: View, loginView: LoginView)

    fun onAgreementClicked(type: AgreementType, v: View, loginView: LoginView)

    fun switchToRetrievePwd(v: View, loginView: LoginView)

    fun onRetrievePwdConfirmBtnClicked(v: View, loginView: LoginView)

    fun switchToPhoneVerifyToBind(v: View, loginView: LoginView)

    fun switchToObnotroAccountToBind(v: View, loginView: LoginView)
}
