/*
 * Sends a GET for the given request through the shared CoroutineHttp instance and returns the
 * untyped parsed body.
 */
package com.priritia.sonkwoandroid.mall.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

internal suspend fun loadStoreSearchTag(request: HttpRequest): Any? {
    return CoroutineHttp.instance().get(request, Any::class.java, null)
}
