/*
 * Issues the given request as a GET through CoroutineHttp.instance(), suspending the caller until
 * the CommunitySellWellBean result arrives.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.search.bean.CommunitySellWellBean

suspend fun fetchCommunityGuessLikeRequest(request: HttpRequest): CommunitySellWellBean {
    return CoroutineHttp
        .instance()
        .get(request, CommunitySellWellBean::class.java, null)
}
