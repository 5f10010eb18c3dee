package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import kotlinx.coroutines.CoroutineScope

/**
 * The cast is unchecked, so a response that is not a JSON object fails here with
 * ClassCastException.
 */
internal suspend fun CoroutineScope.fetchOrgPriceMode(request: HttpRequest): Map<String, String> {
    // The response is parsed without a concrete type and handed back as a map.
    return CoroutineHttp.instance().get(request, Any::class.java, null) as Map<String, String>
}
