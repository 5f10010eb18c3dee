/*
 * Sends the unbind config as a PATCH through the shared CoroutineHttp instance and reads the reply
 * as an HttpResponse.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

suspend fun BindPhoneModel.unbindRequest(config: HttpRequest): HttpResponse {
    return CoroutineHttp.instance().patch(config, HttpResponse::class.java, null)
}
