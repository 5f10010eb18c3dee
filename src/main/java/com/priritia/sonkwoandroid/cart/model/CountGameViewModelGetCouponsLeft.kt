/*
 * Sends a PATCH through CoroutineHttp and returns the response as a string-keyed map, visible only
 * here.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

private suspend fun getCouponsLeft(request: HttpRequest): Map<String, Any> {

    return CoroutineHttp.instance().patch(request, Map::class.java, null)
}
