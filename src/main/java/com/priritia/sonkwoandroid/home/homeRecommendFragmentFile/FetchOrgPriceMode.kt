package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

/**
 * Requests with Any as the target class and returns the result as a string map, so the real body
 * type is left to the generic get.
 */
suspend fun fetchOrgPriceMode(request: HttpRequest): Map<String, String> {
    return CoroutineHttp.instance().get(request, Any::class.java, null)
}
