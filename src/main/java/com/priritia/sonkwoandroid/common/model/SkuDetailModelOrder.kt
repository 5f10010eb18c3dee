/*
 * Posts the stored request and returns the body as an untyped map, or null.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import kotlinx.coroutines.CoroutineScope

// CoroutineHttp.instance().post
class SkuDetailModelOrder(private val request: HttpRequest) {
    suspend operator fun invoke(scope: CoroutineScope): MutableMap<String, Any>? {
        // The class token has no type arguments, so this cast is unchecked.
        return CoroutineHttp.instance().post(request, MutableMap::class.java, null) as MutableMap<String, Any>?
    }
}
