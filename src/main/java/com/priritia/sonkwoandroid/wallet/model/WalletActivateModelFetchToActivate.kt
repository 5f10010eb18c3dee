package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

/**
 * Sends a PATCH and decodes HttpResponse; passes no progress callback.
 */
private suspend fun WalletActivateModel.fetchToActivate(
    res: HttpRequest
): HttpResponse {
    return CoroutineHttp.instance().patch(res, HttpResponse::class.java, null)
}
