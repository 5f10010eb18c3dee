/*
 * Runs Alipay SDK authorization on the bean's content and reports to BindModel. On status 9000 the
 * parsed auth_code is stored on the bean and posted to bindAliPayResult, while a missing result
 * posts a failure to bindThirdAccountResult.
 */
package com.priritia.sonkwoandroid.settings.model

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import com.obnotro.base.dal.core.response.ResponseError
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.bean.AliPayInfoBean

internal class AliPayAuthTask(
    private val activity: Activity,
    private val aliPayLoginInfo: AliPayInfoBean,
    private val model: BindModel
) {


    fun invokeSuspend(){
        val authTask = AuthTask(activity)
        // authV2 blocks until the Alipay flow returns, so results are sent with postValue, which
        // may be called from any thread.
        val authResult = authTask.authV2(aliPayLoginInfo.content, true)
        val resultStatus = authResult["resultStatus"] ?: ""

        // Any other status, or none at all, posts nothing.
        if (resultStatus == "9000") {
            authResult["result"]?.let {
                var authCode =""
                val arr = it.split("&").iterator()
                while (arr.hasNext()) {
                    val str = arr.next()
                    // Example: "a=1&auth_code=XYZ" gives XYZ; if no pair matches, authCode stays
                    // empty.
                    if (str.split("=").firstOrNull() == "auth_code") {
                        authCode = str.split("=")[1]
                    }
                }
                aliPayLoginInfo.authCode = authCode
                this.model.bindAliPayResult.postValue(UIBizState.OnBizSuccess(aliPayLoginInfo))
            } ?: kotlin.run {
                ResponseError.UnKnownError(msg = "绑定失败").also {
                    this.model.bindThirdAccountResult.postValue(UIBizState.OnBizFailed(error = it))
                }
            }
        }
    }
}
