/*
 * Runs the login flows for a view model: password, verification code, a token-based SY login, and
 * a WeChat OAuth exchange, plus binding a WeChat identity to an account. Each public entry point
 * launches a coroutine and calls a private suspend function. That function builds a CommonRequest
 * against the auth host and sends it through CoroutineHttp, and the result then goes to
 * handleRequest. A successful login saves the UserBean through LoginInterceptCoroutinesManager and
 * then signals getLoginResult, except SY login, which reports to listener. The WeChat flow runs in
 * order: fetch OAuth info, run the SDK login, exchange the returned code in auth, then either log
 * in or post the openid data that bindAccount later consumes.
 */
package com.priritia.sonkwoandroid.mine.login.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.constans.UserBean
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.launch
import com.obnotro.base.ext.toJson
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.login.SlideDataBean
import com.priritia.sonkwoandroid.settings.bean.WechatInfoBean
import com.priritia.sonkwoandroid.wechat.WeChatLoginResultListener
import com.priritia.sonkwoandroid.wechat.WeChatSdk
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class LoginViewModel: BaseViewModule() {

    /**
     * Only ever posted with true here; failures go to the callers' error callbacks instead.
     */
    val getLoginResult: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Holds an auth response that has an openid but no access_token; bindAccount later reads sign,
     * timestamp, kind and openid from this same map.
     */
    val getWechatToBindResult: MutableLiveData<Map<String, Any>?> = MutableLiveData()

    /**
     * Receives the errorMsg of the bind PATCH response whether or not the bind succeeded, so it
     * may be null.
     */
    val bindWechatResult = MutableLiveData<String?>()

    /**
     * errorCallback receives the failed HttpResponse, and its Boolean result is returned to
     * handleRequest unchanged.
     */
    fun pswLogin(num: String,
                 psw: String,
                 slideDataBean: SlideDataBean? = null,
                 errorCallback: (HttpResponse) -> Boolean = { false }) {
        launch({
            val result = fetchPswLogin(num, psw, slideDataBean)
            handleRequest(result, { userBean ->
                LoginInterceptCoroutinesManager.saveUserInfo(userBean)
                getLoginResult.postValue(true)
            }, {
                errorCallback.invoke(it)
            })
        })
    }

    private suspend fun fetchPswLogin(num: String, psw: String, slideDataBean: SlideDataBean? = null): UserBean {
        val params = mutableMapOf<String, Any>()
        params["email_or_phone_number_eq"] = num
        params["password"] = psw
        params["remember_me"] = true
        val com = CommonRequest.commonFetchRequest("api/access_token.json", "v1").apply {
            putHeader("url_name", "https://auth.login-service.example/")
            putParamJson("account", params)
            // The captcha object is sent only when slide verification data exists; otherwise the
            // body carries the account fields alone.
            if (slideDataBean != null) putParamJson("captcha", slideDataBean)
        }
        return coroutineScope {
            CoroutineHttp.instance().postJson(com, UserBean::class.java) {
                hideLoading(it)
            }
        }
    }

    /**
     * No error handler is passed, so a failed code login gets handleRequest's default handling and
     * getLoginResult is not posted.
     */
    fun getCodeLogin(num: String, code: String) {
       launch({
           val result = useCodeLogin(num, code)
           handleRequest(result, { userBean ->
               LoginInterceptCoroutinesManager.saveUserInfo(userBean)
               getLoginResult.postValue(true)
           })
       })
    }

    private suspend fun useCodeLogin(num: String, code: String): UserBean {
        val params = mutableMapOf<String, Any>()
        params["number"] = num
        params["verification_code"] = code
        // Uses the same endpoint as fetchSYLogin; the two requests differ only by the top-level
        // key, message here and flash there.
        val com = CommonRequest.commonFetchRequest("api/fast/access_token.json", "v1").apply {
            putParamJson("message", params)
            putHeader("url_name", "https://auth.login-service.example/")
        }
        return coroutineScope {
            CoroutineHttp.instance().postJson(com, UserBean::class.java) {
                hideLoading(it)
            }
        }
    }
    /**
     * If this is null, SY login still saves the user info, but no caller is told of the success.
     */
    var listener: LoginSYStateListener? = null

    fun getSYLogin(token: String, errorCallback: (errMsg: String) -> Boolean) {
        launch({
            val result = fetchSYLogin(token)
            handleRequest(result, { userBean ->
                LoginInterceptCoroutinesManager.saveUserInfo(userBean)
                listener?.loginState(true)
            }, {
               // Only the error message text reaches the caller, not the full response.
               errorCallback(it.errorMsg)
            })
        })
    }

    private suspend fun fetchSYLogin(token: String): UserBean {
        val params = mutableMapOf<String, Any>()
        params["token"] = token
        val com = CommonRequest.commonFetchRequest("api/fast/access_token.json", "v1").apply {
            putHeader("url_name", "https://auth.login-service.example/")
            putParamJson("flash", params)
        }
        return coroutineScope {
            CoroutineHttp.instance().postJson(com, UserBean::class.java) {
                hideLoading(it)
            }
        }
    }

    fun getWechatInfo(error: (HttpResponse) -> Boolean) {
        launch({
            val result = fetchWechatInfo()
            handleRequest(result, { info->
                val state = info.state
                wechatLogin(info) {
                    // The map from wechatLogin holds exactly one entry: key 0 carries the
                    // authorization code, and key 1 carries an error message.
                    it.entries.forEach {
                        val code = it.key
                        val result = it.value
                        if (code == 0) {
                            // A new coroutine is needed because this SDK callback is not a suspend
                            // context, and auth is a suspend function.
                            viewModelScope.launch {
                                var info = auth(result, state)
                                // An access_token means the account is already linked, so the map
                                // is turned into JSON and parsed into a UserBean. An openid alone
                                // means binding is needed. Anything else is reported as a "500"
                                // error carrying the WeChat code.
                                if (info.containsKey("access_token")) {
                                    val userBean: UserBean = Gson().fromJson(info.toJson(), object : TypeToken<UserBean>() {}.type)
                                    LoginInterceptCoroutinesManager.saveUserInfo(userBean)
                                    getLoginResult.postValue(true)
                                } else if (info.containsKey("openid")) {
                                    getWechatToBindResult.postValue(info)
                                } else {
                                    error.invoke(HttpResponse("500", result))
                                }
                            }
                        } else {
                            // For example, onError(null) yields {1: "fail"}, so the caller gets
                            // HttpResponse("500", "fail").
                            error.invoke(HttpResponse("500", result))
                        }
                    }
                }
            }, {
                error.invoke(it)
            })
        })
    }

    private suspend fun fetchWechatInfo(): WechatInfoBean {
        val com = CommonRequest.commonFetchRequest("api/oauth/new.json", "v1").apply {
            putHeader("url_name", "https://auth.login-service.example/")
            putQuery("kind", "wechat")
        }
        return coroutineScope {
            CoroutineHttp.instance().get(com, WechatInfoBean::class.java)
        }
    }

    internal fun wechatLogin(info: WechatInfoBean, result: (Map<Int, String>) -> Unit) {
        WeChatSdk.login(info, object : WeChatLoginResultListener {
            override fun onSuccess(code: String?) {
                val map = mutableMapOf<Int, String>()
                // A null code becomes "success", and that string is then sent to auth as the OAuth
                // code.
                map[0] = code ?: "success"
                result.invoke(map)
            }

            override fun onError(error: String?) {
                val map = mutableMapOf<Int, String>()
                map[1] = error ?: "fail"
                result.invoke(map)
            }

            // Cancelling does not invoke result, so getWechatInfo's caller gets neither a success
            // nor an error.
            override fun onCancel() {
            }

        })
    }

    internal suspend fun auth(code: String, state: String): Map<String, Any> {
        val com = CommonRequest.commonFetchRequest("api/oauth.json", "v1").apply {
            putHeader("url_name", "https://auth.login-service.example/")
            putQuery("kind", "wechat")
            putQuery("oauth[code]", code)
            putQuery("oauth[state]", state)
        }
        return coroutineScope {
            // The response is requested as Any and treated as a string-keyed map, so the caller
            // can branch on which keys are present.
            CoroutineHttp.instance().get(com, Any::class.java) as Map<String, Any>
        }
    }


    fun bindAccount(wechatResult: Map<String, Any>) {
         viewModelScope.launch {
             val result = fetchBindWechat(wechatResult)
             bindWechatResult.postValue(result.errorMsg)
         }
    }

    private suspend fun fetchBindWechat(wechatResult: Map<String, Any>): HttpResponse {
        val com = CommonRequest.commonFetchRequest("api/me/bind.json", "v1").apply {
            putHeader("url_name", "https://auth.login-service.example/")
            // getValue throws if a key is missing, so wechatResult must contain sign, timestamp,
            // kind and openid.
            putParam("oauth[sign]", wechatResult.getValue("sign").toString())
            putParam("oauth[timestamp]", wechatResult.getValue("timestamp").toString())
            putParam("oauth[kind]", wechatResult.getValue("kind").toString())
            putParam("oauth[openid]", wechatResult.getValue("openid").toString())
        }
        return coroutineScope {
            CoroutineHttp.instance().patch(com, HttpResponse::class.java)
        }
    }

    fun setSYLoginListener(listener: LoginSYStateListener) {
        this.listener = listener
    }

    override fun start() {
    }

    interface LoginSYStateListener {
        fun loginState(state: Boolean)
    }
}
