/*
 * Runs a GET request decoded as Any and casts the result to Map, so a non-map result throws
 * ClassCastException.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

suspend fun isOpen(request: HttpRequest): Map<*, *> {
    return CoroutineHttp.instance().get(request, Any::class.java, isOpenProgressCallback)
            as Map<*, *>
}
