/*
 * Runs the network side of the login screens: it sends verification codes, logs in by WeChat,
 * code, password or one-tap phone token, fetches WeChat login info and resets a password. Each
 * public action posts UIState.OnBizLoading to its own LiveData. It then builds a request through a
 * private suspend fetch method inside launch and passes the result to handleRequest, whose
 * callbacks post OnBizSuccess with the result or OnBizFailed. Every fetch method builds its
 * request through CommonRequest with version v1 and sets the same url_name header.
 */
package com.priritia.sonkwoandroid.mine.login.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.constans.UserBean
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.mine.login.kit.BindWechatParams
import com.priritia.sonkwoandroid.mine.login.kit.LoginParams
import com.priritia.sonkwoandroid.mine.login.kit.VerifyWay
import com.priritia.sonkwoandroid.settings.bean.WechatInfoBean
import kotlinx.coroutines.coroutineScope

class LoginViewModel2 : BaseViewModule() {

    /**
     * Each backing LiveData is created lazily on first access, and the public getter below returns
     * that same instance, so posters and observers share one object per event.
     */
    private val sendVerificationCodeEventDelegate by lazy {
        MutableLiveData<Any>()
    }

    private val wechatLoginInfoEventDelegate by lazy {
        MutableLiveData<Any>()
    }

    private val userLoginEventDelegate by lazy {
        MutableLiveData<Any>()
    }
    private val needBindAccountEventDelegate by lazy {
        MutableLiveData<BindWechatParams>()
    }

    private val bindAccountResultEventDelegate by lazy {
        MutableLiveData<Boolean>()
    }

    private val needShowSliderCheckDelegate by lazy {
        MutableLiveData<Boolean>()
    }

    private val retrievePwdEventDelegate by lazy {
        MutableLiveData<Any>()
    }

    /**
     * These are typed MutableLiveData<Any> because they carry UIState values whose payloads
     * differ, so observers must check the UIState subtype themselves.
     */
    val sendVerificationCodeEvent: MutableLiveData<Any>
        get()  = sendVerificationCodeEventDelegate
    val wechatLoginInfoEvent: MutableLiveData<Any>
        get() = wechatLoginInfoEventDelegate
    val userLoginEvent: MutableLiveData<Any>
        get() = userLoginEventDelegate
    val needBindAccountEvent: MutableLiveData<BindWechatParams>
        get() = needBindAccountEventDelegate
    val bindAccountResultEvent: MutableLiveData<Boolean>
        get() = bindAccountResultEventDelegate
    val needShowSliderCheck: MutableLiveData<Boolean>
        get() = needShowSliderCheckDelegate
    val retrievePwdEvent: MutableLiveData<Any>
        get() = retrievePwdEventDelegate



    override fun start() {

    }

    fun sendVerificationCode(params: LoginParams) {
        // postValue dispatches to the main thread later, and LiveData delivers only the latest
        // pending value, so if the result is posted before dispatch, observers may never see the
        // loading state.
        sendVerificationCodeEvent.postValue(UIState.OnBizLoading())

        launch({
            handleRequest(
                fetchSendVerificationCode(params),
                { sendVerificationCodeEvent.postValue(UIState.OnBizSuccess(it)) },
                { sendVerificationCodeEvent.postValue(UIState.OnBizFailed()); false }
            )
        },{
            // This is the second lambda of launch, and it posts the same failure state as
            // handleRequest's failure callback, so the screen gets OnBizFailed on either path.
            sendVerificationCodeEvent.postValue(UIState.OnBizFailed())
        })

    }

    fun userLogin(params: LoginParams) {
        userLoginEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                when (params.loginType) {
                    LoginParams.LoginType.UNKNOWN -> {
                        userLoginEvent.postValue(UIState.OnBizFailed())
                        // return@launch leaves the launched block before handleRequest runs, so
                        // UNKNOWN gives one OnBizFailed and makes no network call.
                        return@launch
                    }
                    LoginParams.LoginType.WE_CHAT -> {
                        wechatAuthLogin(params)
                    }
                    LoginParams.LoginType.VERIFICATION_CODE -> {
                        verificationCodeLogin(params)
                    }
                    LoginParams.LoginType.PWD -> {
                        fetchPwdLogin(params)
                    }
                    LoginParams.LoginType.PHONE_ONE_KEY -> {
                        fetchPhoneOneKeyLogin(params)
                    }
                },

                { userLoginEvent.postValue(UIState.OnBizSuccess(it)) },
                { userLoginEvent.postValue(UIState.OnBizFailed()); false }
            )
        },{
            userLoginEvent.postValue(UIState.OnBizFailed())
        })

    }



    fun requestWeChatLoginInfo() {
        wechatLoginInfoEvent.postValue(UIState.OnBizLoading())

        // The WechatInfoBean returned by fetchWechatInfo is the success payload.
        launch({
            handleRequest(
                fetchWechatInfo(),
                { wechatLoginInfoEvent.postValue(UIState.OnBizSuccess(it)) },
                { wechatLoginInfoEvent.postValue(UIState.OnBizFailed()); false }
            )
        },{

            wechatLoginInfoEvent.postValue(UIState.OnBizFailed())
        })

    }

    fun retrievePwd(params: LoginParams) {
        retrievePwdEvent.postValue(UIState.OnBizLoading())

        // Success carries the HttpResponse from fetchRetrievePwd.
        launch({
            handleRequest(
                fetchRetrievePwd(params),
                { retrievePwdEvent.postValue(UIState.OnBizSuccess(it)) },
                { retrievePwdEvent.postValue(UIState.OnBizFailed()); false }
            )
        },{
            retrievePwdEvent.postValue(UIState.OnBizFailed())

        })




    }


    /**
     * 验证码发送
     */
    private suspend fun fetchSendVerificationCode(params: LoginParams): HttpResponse {
        val httpRequest =
            CommonRequest.commonFetchRequest(url = "api/message.json", v = "v1")
        httpRequest.putHeader("url_name", "https://auth.gamestore.example/")

        // A non-null verify way means the code is for a password reset, and the fields go as form
        // params under message[...] with kind replacement. A null verify way means login, and the
        // fields go in a JSON body with type always Sms and kind login.
        if (params.retrievePwdVerifyWay != null) {
            // A verify way other than PHONE_NUM or EMAIL adds no message[type], but kind and
            // number are still sent.
            when (params.retrievePwdVerifyWay) {
                VerifyWay.PHONE_NUM -> {
                    httpRequest.putParam("message[type]", "Sms")

                }
                VerifyWay.EMAIL -> {
                    httpRequest.putParam("message[type]", "Email")

                }
                else -> {}
            }

            httpRequest.putParam("message[kind]", "replacement")
            httpRequest.putParam("message[number]", params.account)
        } else {
            httpRequest.putParamJson("type", "Sms")
            httpRequest.putParamJson("number", params.account)
            httpRequest.putParamJson("kind", "login")

        }

        // The fetch result comes back as this method's declared type, and the other fetch methods
        // use the same call to get UserBean or WechatInfoBean.
        return coroutineScope { httpRequest.fetch() }
    }

    /**
     * 验证码登录
     */
    private suspend fun verificationCodeLogin(params: LoginParams): UserBean {
        // The map accepts null values, so a missing account or code is still put under its key in
        // the message object.
        val messageMap = mutableMapOf<String, Any?>()
        messageMap["number"] = params.account
        messageMap["verification_code"] = params.verificationCode

        val httpRequest =
            CommonRequest.commonFetchRequest(
                url = "api/fast/access_token.json",
                v = "v1"
            )
        // This uses the same endpoint as fetchPhoneOneKeyLogin, and the two differ only in the
        // top-level JSON key: message here and flash there.
        httpRequest.putParamJson("message", messageMap)
        httpRequest.putHeader("url_name", "https://auth.gamestore.example/")


        return coroutineScope { httpRequest.fetch() }

    }


    /**
     * 密码登录
     */
    private suspend fun fetchPwdLogin(params: LoginParams): UserBean {
        // The account is matched by email or phone number, and remember_me is always sent as true.
        val account = mutableMapOf<String, Any>()
        account["email_or_phone_number_eq"] = params.account
        account["password"] = params.password
        account["remember_me"] = true

        val httpRequest =
            CommonRequest.commonFetchRequest(
                url = "api/access_token.json",
                v = "v1"
            )
        httpRequest.putHeader("url_name", "https://auth.gamestore.example/")
        httpRequest.putParamJson("account", account)
        // The captcha object is added only when a slider check result exists, and otherwise the
        // body holds just account.
        params.sliderCheck?.let {
            httpRequest.putParamJson("captcha", it)
        }

        return coroutineScope { httpRequest.fetch() }
    }

    /**
     * 获取微信相关信息
     */
    private suspend fun fetchWechatInfo(): WechatInfoBean {
        val httpRequest =
            CommonRequest.commonFetchRequest(url = "api/oauth/new.json", v = "v1")
        httpRequest.putHeader("url_name", "https://auth.gamestore.example/")

        // Only the query kind=wechat is sent, with no account data.
        httpRequest.putQuery("kind", "wechat")

        return coroutineScope { httpRequest.fetch() }
    }


    /**
     * 微信快捷登录
     */
    private suspend fun wechatAuthLogin(params: LoginParams): UserBean {
        val httpRequest =
            CommonRequest.commonFetchRequest(url = "api/oauth.json", v = "v1")
        httpRequest.putHeader("url_name", "https://auth.gamestore.example/")
        httpRequest.putQuery("kind", "wechat")
        // wxCode and wxState go as the oauth[code] and oauth[state] query parameters alongside
        // kind=wechat.
        httpRequest.putQuery("oauth[code]", params.wxCode)
        httpRequest.putQuery("oauth[state]", params.wxState)

        return coroutineScope { httpRequest.fetch() }
    }


    /**
     * 绑定/注册账号
     */
    internal suspend fun fetchBindWechat(bindParams: BindWechatParams): HttpResponse {
        // Unlike the login calls, which use a JSON body or a query, this sends the four
        // BindWechatParams fields as oauth[...] form params.
        val httpRequest =
            CommonRequest.commonFetchRequest(url = "api/me/bind.json", v = "v1")
        httpRequest.putHeader("url_name", "https://auth.gamestore.example/")

        httpRequest.putParam("oauth[sign]", bindParams.sign)
        httpRequest.putParam("oauth[timestamp]", bindParams.timestamp)
        httpRequest.putParam("oauth[kind]", bindParams.kind)
        httpRequest.putParam("oauth[openid]", bindParams.openid)


        return coroutineScope { httpRequest.fetch() }

    }



    /**
     * 一键登录
     */
    private suspend fun fetchPhoneOneKeyLogin(params: LoginParams): UserBean {
        val account = mutableMapOf<String, Any>()
        // The request body becomes a flash object holding only the token.
        account["token"] = params.phoneOneKeyLoginPayload

        val httpRequest =
            CommonRequest.commonFetchRequest(
                url = "api/fast/access_token.json",
                v = "v1"
            )
        httpRequest.putHeader("url_name", "https://auth.gamestore.example/")

        httpRequest.putParamJson("flash", account)

        return coroutineScope { httpRequest.fetch() }
    }

    private suspend fun fetchRetrievePwd(params: LoginParams): HttpResponse {
        // Only PHONE_NUM selects the phone endpoint, while EMAIL, any other value and null all
        // select the email endpoint.
        val api =
            if (params.retrievePwdVerifyWay == VerifyWay.PHONE_NUM) "api/me/phone/password.json"
            else "api/me/email/password.json"
        val httpRequest =
            CommonRequest.commonFetchRequest(
                url = api,
                v = "v1"
            )

        httpRequest.putHeader("url_name", "https://auth.gamestore.example/")
        // The new password and its confirmation are sent as separate fields, and they are not
        // compared here.
        httpRequest.putParam("account[password]", params.newPwd)
        httpRequest.putParam("account[password_confirmation]", params.confirmedNewPwd)
        // The verification code and the account go together under account[message], matching the
        // number the reset code was sent to by fetchSendVerificationCode.
        httpRequest.putParam("account[message][verification_code]", params.verificationCode)
        httpRequest.putParam("account[message][number]", params.account)

        // Unlike fetchPwdLogin, this sends the slider check as four flat form params. A null field
        // is sent as an empty string rather than left out, so for example a null sig still sends
        // captcha[sig] with an empty value.
        params.sliderCheck?.let {


            httpRequest.putParam("captcha[session_id]", it.session_id ?: "")
            httpRequest.putParam("captcha[scene]", it.scene ?: "")
            httpRequest.putParam("captcha[sig]", it.sig ?: "")
            httpRequest.putParam("captcha[token]", it.token ?: "")
        }


        return coroutineScope { httpRequest.fetch() }
    }


}
