/*
 * Unlike its sibling fetchers, sends a PATCH and types the reply only as a plain HttpResponse.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

suspend fun fetchGetQuan(
    request: HttpRequest
) = CoroutineHttp.instance().patch(request, HttpResponse::class.java, null)
