/*
 * Handles password recovery: getCode asks the server to send a verification code by SMS or email,
 * and retrievePsw submits the new password with that code and optional slider-captcha data. Each
 * public method launches a coroutine in viewModelScope, builds the request in a private suspend
 * helper and posts the outcome to its own LiveData for the screen to observe. retrievePsw sends
 * the code the user received, so getCode comes first in the flow.
 */
package com.priritia.sonkwoandroid.mine.login.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.mine.login.SlideDataBean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RetrievePswModel : BaseViewModule() {

    /**
     * Gets a fixed success text when the response has neither an error message nor an error code;
     * otherwise it gets the server's errorMsg.
     */
    val retrievePswResponseMsg = MutableLiveData<String?>()// 找回密码 请求结果
    /**
     * True only when both errorMsg and errorCode come back empty; any reported error gives false.
     */
    val msgCodeResult = MutableLiveData<Boolean?>()// 获取验证码 请求结果

    override fun start() {

    }

    /**
     * 找回密码
     * @param phoneOrEmail 手机号或者邮箱
     * @param password 新密码
     * @param message 验证码
     * @param isByPhone true采用手机找回；false采用了邮箱找回
     * @param slideDataBean 滑动验证组件的请求结果
     */
    fun retrievePsw(
        phoneOrEmail: String,
        password: String,
        message: String,
        isByPhone: Boolean,
        slideDataBean: SlideDataBean?
    ) {

        viewModelScope.launch {
            val mResponse: HttpResponse =
                fetchRetrievePsw(phoneOrEmail, password, message, isByPhone, slideDataBean)
            // Both fields must be empty for success, so a response with an empty errorMsg but a
            // non-empty errorCode posts that empty errorMsg.
            val responseString =
                if (mResponse.errorMsg == "" && mResponse.errorCode == "") "找回密码成功"
                else mResponse.errorMsg
            retrievePswResponseMsg.postValue(responseString)
        }

    }

    /**
     * 获取验证码
     * @param isByPhone true点的是获取手机验证码，否则是邮箱
     */
    fun getCode(isByPhone: Boolean, num: String) {
        viewModelScope.launch {
            // num is sent unchanged as the message number, so it must be the phone or email that
            // matches isByPhone.
            val mResponse: HttpResponse = fetchMsgCodeLogin(isByPhone, num)
            msgCodeResult.postValue(mResponse.errorMsg == "" && mResponse.errorCode == "")
        }
    }

    /**
     * 获取验证码
     */
    private suspend fun fetchMsgCodeLogin(isByPhone: Boolean, num: String): HttpResponse {
        val mHttpRequest: HttpRequest = CommonRequest.commonFetchRequest("api/message.json", "v1")
        mHttpRequest.putHeader("url_name", "https://auth.store.example/")
        //消息类型:Email-邮箱, Sms-短信
        if (isByPhone) mHttpRequest.putParam("message[type]", "Sms")
        else mHttpRequest.putParam("message[type]", "Email")
        mHttpRequest.putParam("message[kind]", "replacement")
        mHttpRequest.putParam("message[number]", num)
        return coroutineScope {
            CoroutineHttp.instance().post(
                mHttpRequest, HttpResponse::class.java
            ) { hideLoading(it) }
        }
    }

    /**
     * 找回密码
     * @param phoneOrEmail 手机号或邮箱
     * @param password 密码
     * @param message 验证码
     */
    private suspend fun fetchRetrievePsw(
        phoneOrEmail: String,
        password: String,
        message: String,
        isByPhone: Boolean,
        slideDataBean: SlideDataBean?
    ): HttpResponse {
        // Phone and email recovery use different endpoints but share the parameter names below.
        val api = if (isByPhone) "api/me/phone/password.json" else "api/me/email/password.json"
        val mHttpRequest: HttpRequest = CommonRequest.commonFetchRequest(api, "v1")
        mHttpRequest.putHeader("url_name", "https://auth.store.example/")
        mHttpRequest.putParam("account[password]", password)
        // The confirmation field repeats the same value, so any check that a retyped password
        // matches has to happen before this call.
        mHttpRequest.putParam("account[password_confirmation]", password)
        mHttpRequest.putParam("account[message][verification_code]", message)
        mHttpRequest.putParam("account[message][number]", phoneOrEmail)

        // Captcha fields are added only when slider data exists, and a null field is sent as an
        // empty string rather than left out.
        slideDataBean?.let {
            mHttpRequest.putParam("captcha[session_id]", it.session_id ?: "")
            mHttpRequest.putParam("captcha[scene]", it.scene ?: "")
            mHttpRequest.putParam("captcha[sig]", it.sig ?: "")
            mHttpRequest.putParam("captcha[token]", it.token ?: "")
        }
        return coroutineScope {
            // Recovery is sent as a PATCH while the code request is a POST, and both pass a
            // callback that hands its argument to hideLoading.
            CoroutineHttp.instance().patch(
                mHttpRequest, HttpResponse::class.java
            )
            { hideLoading(it) }
        }
    }


}
