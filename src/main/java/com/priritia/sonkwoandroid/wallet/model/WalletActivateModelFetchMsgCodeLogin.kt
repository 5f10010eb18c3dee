/*
 * Runs the message-code login request for WalletActivateModel as a suspending JSON post. It
 * returns the decoded HttpResponse and hands CoroutineHttp the model's hideLoading wrapper to
 * call.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

/**
 * Posts a JSON body and decodes HttpResponse, using fetchMsgCodeLoginHideLoading as the progress
 * callback.
 */
internal suspend fun WalletActivateModel.requestMsgCodeLogin(
    res: HttpRequest
): HttpResponse {
    return CoroutineHttp.instance().postJson(
        res,
        HttpResponse::class.java,
        fetchMsgCodeLoginHideLoading
    )
}
