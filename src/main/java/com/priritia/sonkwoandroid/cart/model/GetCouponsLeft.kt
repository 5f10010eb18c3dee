/*
 * Sends the request as a PATCH and returns the reply parsed as a Map, cast to Map<String, Any>?.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

suspend fun PhysicalListModel.getCouponsLeft(request: HttpRequest): Map<String, Any>? {
    return CoroutineHttp.instance().patch(request, Map::class.java, null) as Map<String, Any>?
}
