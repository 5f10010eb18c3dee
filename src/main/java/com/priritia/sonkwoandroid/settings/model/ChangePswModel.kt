/*
 * Requests a verification code by SMS or email and then submits a password change that carries
 * that code. Each public method launches in viewModelScope, awaits a request built by a private
 * suspend helper, and posts the outcome to a pair of LiveData: one for success, one for the error
 * message. A code must be fetched before confirmChange, because the change request sends it as
 * account[message][verification_code].
 */
package com.priritia.sonkwoandroid.settings.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse
import com.priritia.http.CommonRequest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ChangePswModel : BaseViewModule() {

    /**
     * Only ever receives true; failures go to changePswErrorMsg instead.
     */
    val changePswSuccess = MutableLiveData<Boolean>()
    val changePswErrorMsg = MutableLiveData<String?>()

    val msgCodeResult = MutableLiveData<Boolean>()
    val msgCodeErrorResult = MutableLiveData<String?>()


    fun confirmChange(password: String, message: String, isByPhone: Boolean) {
        viewModelScope.launch {
            val result = changePsw(password, message, isByPhone)

            // Success is posted only when both errorMsg and errorCode equal the checked value; any
            // other response posts errorMsg, which may be null.
            when {
                (result.errorMsg == "" && result.errorCode == "") -> {
                    changePswSuccess.postValue(true)

                }
                else -> {
                    changePswErrorMsg.postValue(result.errorMsg)
                }
            }

        }
    }

    /***
     * 验证码  replacement 改密码   deactivate 注销
     */
    //getCode api/message.json v1
    fun getCode(isByPhone: Boolean, isChange: Boolean = true) {
        // Uses the same success rule as confirmChange, but posts to the msgCode pair instead.
        viewModelScope.launch {
            val result = fetchMsgCodeLogin(isByPhone, isChange)
            when {
                (result.errorMsg == "" && result.errorCode == "") -> {
                    msgCodeResult.postValue(true)
                }
                else -> {
                    msgCodeErrorResult.postValue(result.errorMsg)
                }
            }
        }
    }


    private suspend fun fetchMsgCodeLogin(
        isByPhone: Boolean,
        isChange: Boolean = true
    ): HttpResponse {
        val requestMsgCode = CommonRequest.commonFetchRequest("api/message.json", "v1")
        requestMsgCode.putHeader("url_name", "https://auth.shop.example/")
        when (isByPhone) {
            // The type selects the delivery channel, and it must match the isByPhone value later
            // passed to confirmChange.
            true -> requestMsgCode.putParamJson("type", "Sms")
            false -> requestMsgCode.putParamJson("type", "Email")
        }
        // With the default isChange of true the code is requested for a password change; false
        // asks for one meant for account deactivation.
        val kind = if (isChange) "replacement" else "deactivate"
        requestMsgCode.putParamJson("kind", kind)

        return coroutineScope {
            CoroutineHttp.instance()
                .postJson(requestMsgCode, HttpResponse::class.java, ::hideLoading)
        }
    }

    //api/me/phone/password.json or api/me/email/password.json   patch
    private suspend fun changePsw(password: String, message: String, isByPhone: Boolean): HttpResponse {
        var url = when (isByPhone) {
            true -> "api/me/phone/password.json"
            false -> "api/me/email/password.json"
        }

        val request = CommonRequest.commonFetchRequest(url, "v1")
        request.putHeader("url_name", "https://auth.shop.example/")
        request.putParam("account[password]", password)
        // The same password fills the confirmation field, so the two always match.
        request.putParam("account[password_confirmation]", password)
        request.putParam("account[message][verification_code]", message)

        return coroutineScope {
            CoroutineHttp.instance().patch(request, HttpResponse::class.java, ::hideLoading)
        }
    }

    override fun start() {}
}
