/*
 * Sends the stored request with DELETE and returns the reply read as an HttpResponse, or null;
 * each call resends the same request.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse
import kotlinx.coroutines.CoroutineScope

// CoroutineHttp.instance().delete
class SkuDetailModelRemoveWish(private val request: HttpRequest) {
    suspend operator fun invoke(scope: CoroutineScope): HttpResponse? {
        return CoroutineHttp.instance().delete(request, HttpResponse::class.java, null)
    }
}
