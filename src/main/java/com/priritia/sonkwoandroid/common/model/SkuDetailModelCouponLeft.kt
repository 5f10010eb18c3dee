/*
 * Performs a GET parsed as Any and casts it to a Map; any other result type throws
 * ClassCastException.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

internal suspend fun couponLeft(request: HttpRequest): Map<*, *> =
    CoroutineHttp.instance().get(request, Any::class.java, null) as Map<*, *>
