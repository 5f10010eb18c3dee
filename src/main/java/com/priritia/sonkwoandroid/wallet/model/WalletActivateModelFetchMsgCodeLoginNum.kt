/*
 * Runs a suspending JSON post for the message-code login number request. CoroutineHttp decodes the
 * reply into HttpResponse and gets the model's hideLoading wrapper to call.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

/**
 * Posts a JSON body and decodes HttpResponse; fetchMsgCodeLoginNumHideLoading is handed over as
 * the progress callback.
 */
internal suspend fun WalletActivateModel.requestMsgCodeLoginNum(
    res: HttpRequest
): HttpResponse {
    return CoroutineHttp.instance().postJson(
        res, HttpResponse::class.java, fetchMsgCodeLoginNumHideLoading
    )
}
