/*
 * Drives a password-setting screen: getCode asks the server for an SMS verification code, and
 * confirmChange sends the new password together with that code. Each public call launches a
 * coroutine, builds a request through a private suspend helper and passes the HttpResponse to
 * handleRequest, whose callback turns it into LiveData values posted with postValue.
 */
package com.priritia.sonkwoandroid.wallet.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.priritia.http.CommonRequest
import kotlinx.coroutines.coroutineScope

class WalletSetPswModel : BaseViewModule() {
    /**
     * Set to true only when the code response has both errorMsg and errorCode empty, otherwise
     * false.
     */
    val msgCodeResult = MutableLiveData<Boolean>()
    val changePswSuccess = MutableLiveData<Boolean>()
    /**
     * When confirmChange fails, the result is posted here instead of a false to changePswSuccess,
     * so observers must watch both fields.
     */
    val changePswErrorMsg = MutableLiveData<String>()

    override fun start() {

    }

    fun getCode() {
        launch {
            handleRequest(fetchMsgCodeLogin(), {
                if (it.errorMsg == "" && it.errorCode == "") {
                    msgCodeResult.postValue(true)
                } else {
                    msgCodeResult.postValue(false)
                }
            })
        }
    }

    private suspend fun fetchMsgCodeLogin(): HttpResponse {
        val request = CommonRequest.commonFetchRequest("api/message.json", "v1")
        request.putHeader("url_name", "https://auth.store.example/")
        // The code request is built with putParamJson and sent by postJson, while the other
        // requests use putParam with PATCH.
        request.putParamJson("type", "Sms")
        request.putParamJson("kind", "replacement")
        return coroutineScope {
            CoroutineHttp.instance().postJson(request, HttpResponse::class.java)
            {
                hideLoading(it)
            }
        }
    }

    fun confirmChange(password: String, message: String) {
        launch {
            handleRequest(changePsw(password, message), {
                if (it.errorMsg == "" && it.errorCode == "") {
                    changePswSuccess.postValue(true)
                } else {
                    changePswErrorMsg.postValue(it.errorMsg)
                }
            })
        }
    }

    private suspend fun fetchRefreshToken(refresh_token: String): HttpResponse {
        val request = CommonRequest.commonFetchRequest("api/access_token.json", "v1")
        // The refresh token goes in under a bracketed key, and this PATCH passes null where the
        // other calls pass a hideLoading callback.
        request.putParam("access_token[refresh_token]", refresh_token)
        request.putHeader("url_name", "https://auth.store.example/")
        return coroutineScope {
            CoroutineHttp.instance().patch(request, HttpResponse::class.java, null)
        }
    }

    private suspend fun changePsw(
        password: String,
        message: String
    ): HttpResponse {
        val request = CommonRequest.commonFetchRequest("api/me/phone/password.json", "v1")
        request.putHeader("url_name", "https://auth.store.example/")
        request.putParam("account[password]", password)
        // The same password fills both the password and confirmation keys, so any comparison of
        // the two must happen before confirmChange is called.
        request.putParam("account[password_confirmation]", password)
        request.putParam("account[message][verification_code]", message)
        return coroutineScope {
            CoroutineHttp.instance().patch(request, HttpResponse::class.java)
            {
                hideLoading(it)
            }
        }
    }

}
