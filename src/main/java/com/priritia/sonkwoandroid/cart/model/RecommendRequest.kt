/*
 * Suspending GET through the shared CoroutineHttp instance that returns the body as RecommendBean;
 * a no-op listener receives progress.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.RecommendBean

internal suspend fun fetchRecommend(request: HttpRequest): RecommendBean {
    return CoroutineHttp.instance().get(request, RecommendBean::class.java, RecomProgressCallback)
}
