/*
 * Sends the request via CoroutineHttp.postJson, passing fetchMsgCodeHideLoading as the third
 * argument, and returns the decoded HttpResponse.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

suspend fun fetchMsgCode(request: HttpRequest): HttpResponse {

    return CoroutineHttp.instance().postJson(
        request,
        HttpResponse::class.java,
            fetchMsgCodeHideLoading
    )
}
