/*
 * Sends the given request as a suspending PATCH and returns the plain HttpResponse, leaving any
 * status checks to callers.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

internal suspend fun WalletActivateModel.requestToActivate(
    res: HttpRequest
): HttpResponse {
    return CoroutineHttp.instance().patch(res, HttpResponse::class.java, null)
}
