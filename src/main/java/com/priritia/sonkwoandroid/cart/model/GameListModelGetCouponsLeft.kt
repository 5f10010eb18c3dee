/*
 * Sends the request as a PATCH, passing null as the third argument, and returns the parsed Map
 * cast unchecked.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

suspend fun getCouponsLeft(request: HttpRequest): Map<String, Any> {
    val coroutineHttp = CoroutineHttp.instance()
    return coroutineHttp.patch(request, Map::class.java, null) as Map<String, Any>
}
