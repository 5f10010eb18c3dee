/*
 * Parses the GET reply as Any, then casts it to Map<String, String>; the key and value types
 * aren't checked at runtime.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

internal suspend fun fetchOrgPriceMode(request: HttpRequest): Map<String, String> {
    return CoroutineHttp.instance().get(request,
        Any::class.java, null) as Map<String, String>
}
