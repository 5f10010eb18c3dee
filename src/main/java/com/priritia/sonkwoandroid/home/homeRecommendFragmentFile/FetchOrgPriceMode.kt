package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Requests with Any as the target class and returns the result as a string map, so the real body
 * type is left to the generic get.
 */
suspend fun fetchOrgPriceMode(request: HttpRequest): Map<String, String> {
    return CoroutineHttp.instance().get(request, Any::class.java, null) as Map<String, String>
}

/**
 * The cast is unchecked, so a response that is not a JSON object fails here with
 * ClassCastException.
 */
internal suspend fun CoroutineScope.fetchOrgPriceMode(request: HttpRequest): Map<String, String> {
    // The response is parsed without a concrete type and handed back as a map.
    return CoroutineHttp.instance().get(request, Any::class.java, null) as Map<String, String>
}
