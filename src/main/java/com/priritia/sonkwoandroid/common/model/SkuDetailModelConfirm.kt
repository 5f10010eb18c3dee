/*
 * Performs a GET parsed as Any and casts it to a string-keyed map; a non-map result throws.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

private suspend fun confirm(request: HttpRequest): Map<String, *> =
    CoroutineHttp.instance().get(request, Any::class.java, null) as Map<String, *>
