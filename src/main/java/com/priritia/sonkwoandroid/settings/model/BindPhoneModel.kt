/*
 * Sends verification codes and binds, rebinds or unbinds a phone number, an email address or a
 * WeChat account against one auth host, publishing outcomes through MutableLiveData fields. Each
 * public method starts a coroutine and calls a private suspend builder. The builder creates a
 * request from CommonRequest, adds the same url_name header and sends it through CoroutineHttp.
 * Successes are posted to a LiveData. Failures go either to a paired error LiveData or to a
 * callback the caller supplies. WeChat binding runs in order: fetch OAuth info, run the SDK login,
 * then post the returned code together with the fetched state.
 */
package com.priritia.sonkwoandroid.settings.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.settings.bean.WechatInfoBean
import com.priritia.sonkwoandroid.wechat.WeChatLoginResultListener
import com.priritia.sonkwoandroid.wechat.WeChatSdk
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedHashMap

class BindPhoneModel : BaseViewModule() {

    companion object {
        /**
         * These two values are the only ones fetchMsgCode sends as "type". isPhone picks SMS
         * delivery or email delivery.
         */
        private const val TYPE_PHONE = "Sms"
        private const val TYPE_EMAIL = "Email"
        private const val URL_NAME = "https://auth.shop.example/"
    }

    /**
     * Both fields are only ever posted true. A failed code request reaches the caller through
     * errorCallback instead.
     */
    val getCodeResult = MutableLiveData<Boolean>()
    val getNewCodeResult = MutableLiveData<Boolean>()

    /**
     * type is forwarded unchanged as the "kind" field. isNewPhone only decides which of the two
     * LiveData fields is told about success. The default errorCallback ignores the response and
     * returns false.
     */
    fun getCode(isNewPhone: Boolean, phone: String, type: String, isPhone: Boolean = true, errorCallback: (response: HttpResponse) -> Boolean = { false }) {
        launch({

            val fetchMsgCode = fetchMsgCode(phone, type, isPhone)

            handleRequest(fetchMsgCode, {
                // A code sent to the new number is reported on its own channel
                if (isNewPhone) {
                    getNewCodeResult.postValue(true)
                } else {
                    getCodeResult.postValue(true)
                }
            }, { errorCallback(it) })
        })
    }

    /**
     * Builds a JSON body of type, kind and number. For example, an empty phone with isPhone false
     * gives a body holding only type "Email" and the given kind.
     */
    private suspend fun fetchMsgCode(phone: String, type: String, isPhone: Boolean): HttpResponse {
        val request = CommonRequest.commonFetchRequest("api/message.json", "v1")

        request.putHeader("url_name", URL_NAME)

        if (isPhone) {
            request.putParamJson("type", TYPE_PHONE)
        } else {
            request.putParamJson("type", TYPE_EMAIL)
        }

        request.putParamJson("kind", type)

        // An empty phone leaves "number" out of the body entirely rather than sending an empty
        // value.
        if (phone.isNotEmpty()) {
            request.putParamJson("number", phone)
        }

        return coroutineScope {
            CoroutineHttp.instance().post(request, HttpResponse::class.java)
        }
    }

    val getBindPhoneResult = MutableLiveData<Boolean>()
    val getBindErrorMsg = MutableLiveData<String>()

    /**
     * This method bypasses handleRequest and checks the response itself. Success requires both
     * errorCode and errorMsg to equal the empty string exactly. Anything else, including
     * whitespace, posts errorMsg to getBindErrorMsg.
     */
    fun getBindPhoneResult(phone: String, message: String, sendPsw: String, isPhone: Boolean = true) {
        viewModelScope.launch {
            val fetchBindPhone = fetchBindPhone(phone, message, sendPsw, isPhone)
            if (fetchBindPhone.errorCode == "" && fetchBindPhone.errorMsg == "") {
                getBindPhoneResult.postValue(true)
            } else {
                getBindErrorMsg.postValue(fetchBindPhone.errorMsg)
            }
        }
    }

    val getBindEmailResult = MutableLiveData<Boolean>()
    val getEmailErrorMsg = MutableLiveData<String>()
    /**
     * Same flow as getBindPhoneResult with isPhone forced false, but it reports to its own pair of
     * LiveData fields.
     */
    fun getBindEmail(email: String, message: String, sendPsw: String) {
        viewModelScope.launch {
            val fetchBindPhone = fetchBindPhone(email, message, sendPsw, false)
            if (fetchBindPhone.errorCode == "" && fetchBindPhone.errorMsg == "") {
                getBindEmailResult.postValue(true)
            } else {
                getEmailErrorMsg.postValue(fetchBindPhone.errorMsg)
            }
        }
    }

    /**
     * Uses the v4 endpoint with form params, unlike fetchMsgCode's JSON body. The phone argument
     * carries the email address when isPhone is false.
     */
    private suspend fun fetchBindPhone(phone: String, message: String, sendPsw: String, isPhone: Boolean = true): HttpResponse {
        val uri: String = if (isPhone) {
            "api/me/phone.json"
        } else {
            "api/me/email.json"
        }

        val request = CommonRequest.commonFetchRequest(uri, "v4")

        if (isPhone) {
            request.putParam("account[phone_number]", phone)
        } else {
            request.putParam("account[email]", phone)
        }
        request.putParam("account[password]", sendPsw)
        request.putParam("account[message][verification_code]", message)

        request.putHeader("url_name", URL_NAME)

        return coroutineScope {
            CoroutineHttp.instance().post(request, HttpResponse::class.java)
        }
    }

    val bindNewPhoneResult = MutableLiveData<Boolean>()

    /**
     * Rebinds an account. old is the code sent to the current number or address and new is the
     * code for the replacement.
     */
    fun bindNewPhone(phone: String, psw: String, old: String, new: String, isPhone: Boolean = true, errorCallback: (response: HttpResponse) -> Boolean = { false }) {

        launch({
            val bindNew = bindNew(phone, psw, old, new, isPhone)

            handleRequest(bindNew, {
                bindNewPhoneResult.postValue(true)
            }, { errorCallback(it) })
        })
    }

    /**
     * Hits the same paths as fetchBindPhone but as a v2 PUT, which carries both verification
     * codes.
     */
    private suspend fun bindNew(phone: String, psw: String, old: String, new: String, isPhone: Boolean): HttpResponse {
        val uri: String = if (isPhone) "api/me/phone.json" else {
            "api/me/email.json"
        }

        val request = CommonRequest.commonFetchRequest(uri, "v2")

        if (isPhone) {
            request.putParam("account[phone_number]", phone)
        } else {
            request.putParam("account[email]", phone)
        }

        request.putParam("account[password]", psw)
        // new fills message and old fills current_message, so swapping the arguments sends each
        // code under the wrong key.
        request.putParam("account[message][verification_code]", new)
        request.putParam("account[current_message][verification_code]", old)

        request.putHeader("url_name", URL_NAME)

        return coroutineScope {
            CoroutineHttp.instance().put(request, HttpResponse::class.java)
        }
    }

    var hasBindWechat = false

    val unbindResult = MutableLiveData<Boolean>()
    val unbindErrorResult = MutableLiveData<String>()

    fun unbindPhone(code: String, errorCallback: (response: HttpResponse) -> Boolean = { false }) {
        launch({
            val unbind: HttpResponse = unbind(code)

            handleRequest(unbind, {
                unbindResult.postValue(true)
            }, { errorCallback(it) })
        })
    }

    /**
     * Only the verification code is sent. No phone number is part of this request.
     */
    private suspend fun unbind(code: String): HttpResponse {
        val request = CommonRequest.commonFetchRequest("api/me/unbind/phone.json", "v2")

        request.putParam("message[verification_code]", code)

        request.putHeader("url_name", URL_NAME)

        return coroutineScope {
            CoroutineHttp.instance().post(request, HttpResponse::class.java)
        }
    }

    /**
     * Chains three steps. fetchWechatInfo supplies the OAuth data, wechatLogin runs the SDK, and
     * fetchBindWechat posts the code with the fetched state. Only a key-0 (success) login result
     * goes on. Error and cancel results cause no callback and no LiveData update.
     */
    fun getWechatInfo(error: (response: HttpResponse) -> Boolean) {
        launch({
            val wechatInfo = fetchWechatInfo()
            handleRequest(wechatInfo, { wechatInfoBean ->
                wechatLogin(wechatInfoBean) {
                    if (it.containsKey(0)) {
                        // The SDK listener runs outside any coroutine, so the suspend bind call
                        // needs a fresh launch here.
                        viewModelScope.launch {
                            val fetchBindWechatInfo = fetchBindWechat("wechat", it[0] ?: "", wechatInfoBean.state)
                            // Unlike the phone and email bind methods, success here depends on
                            // errorCode alone. A null or blank errorCode counts as success, and
                            // bindWechatResult receives 0.
                            if (fetchBindWechatInfo.errorCode.isNullOrBlank()) {
                                bindWechatResult.postValue(0)
                            } else {
                                error.invoke(fetchBindWechatInfo)
                            }
                        }
                    }
                }
            }, { error(it) })
        })
    }

    /**
     * A GET with kind=wechat parsed as WechatInfoBean. Its state is later echoed back when
     * binding.
     */
    private suspend fun fetchWechatInfo(): WechatInfoBean {
        val request = CommonRequest.commonFetchRequest("api/oauth/new.json", "v1")

        request.putHeader("url_name", URL_NAME)

        request.putQuery("kind", "wechat")

        return coroutineScope {
            CoroutineHttp.instance().get(request, WechatInfoBean::class.java)
        }
    }

    /**
     * Turns the three listener callbacks into a one-entry map. Key 0 holds the auth code and key 1
     * holds an error text or a fixed cancellation message. Null strings from the SDK become "".
     */
    fun wechatLogin(wechatInfo: WechatInfoBean, result: (Map<Int, String>) -> Unit) {
        WeChatSdk.login(wechatInfo, object : WeChatLoginResultListener {
            override fun onSuccess(code: String?) {
                result(mapOf(0 to code.orEmpty()))
            }

            override fun onError(error: String?) {
                result(mapOf(1 to error.orEmpty()))
            }

            override fun onCancel() {
                result(mapOf(1 to "取消授权"))
            }
        })
    }

    /**
     * Sends code and state as GET query parameters rather than a JSON body.
     */
    private suspend fun auth(code: String, state: String): HttpResponse {
        val request = CommonRequest.commonFetchRequest("api/oauth.json", "v1")

        request.putHeader("url_name", URL_NAME)

        request.putQuery("kind", "wechat")
        request.putQuery("oauth[code]", code)
        request.putQuery("oauth[state]", state)

        return coroutineScope {
            CoroutineHttp.instance().get(request, HttpResponse::class.java)
        }
    }

    val bindWechatResult = MutableLiveData<Int>()

    /**
     * The LinkedHashMap keeps insertion order. For example, ("wechat", "abc", "s1") is sent as
     * oauth {kind: wechat, code: abc, state: s1}.
     */
    suspend fun fetchBindWechat(kind:String, code: String, state: String): HttpResponse {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["kind"] = kind
        map["code"] = code
        map["state"] = state

        val request = CommonRequest.commonFetchRequest("api/me/bind.json", "v1")

        request.putHeader("url_name", URL_NAME)

        request.putParamJson("oauth", map)

        return coroutineScope {
            CoroutineHttp.instance().post(request, HttpResponse::class.java)
        }
    }

    val unbindWechatResult = MutableLiveData<Boolean>()

    /**
     * type names the binding to remove and is passed into the query key built by
     * fetchUnbindWechat.
     */
    fun unBindWechat(type: String, error: (response: HttpResponse) -> Boolean) {
        launch({
            val fetchUnbindWechat = fetchUnbindWechat(type)

            handleRequest(fetchUnbindWechat, {
                unbindWechatResult.postValue(true)
            }, { error(it) })
        })
    }

    /**
     * Reuses the bind path with DELETE. The query key is built from type: "wechat" yields
     * account[wechat_attributes][_destroy]=1.
     */
    internal suspend fun fetchUnbindWechat(type: String): HttpResponse {
        val request = CommonRequest.commonFetchRequest("api/me/bind.json", "v1")

        request.putHeader("url_name", URL_NAME)

        request.putQuery("account[${type}_attributes][_destroy]", "1")

        return coroutineScope {
            CoroutineHttp.instance().delete(request, HttpResponse::class.java)
        }
    }

    /**
     * The base-class hook has no setup work here. All requests start only from the public methods.
     */
    override fun start() {

    }
}
