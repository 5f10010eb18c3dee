/*
 * Fetches recommendation data as a RecommendBean through the shared CoroutineHttp instance; its
 * progress listener ignores updates.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.RecommendBean

internal suspend fun requestRecomData(request: HttpRequest): RecommendBean? {
    return CoroutineHttp.instance().get(request, RecommendBean::class.java, RecomDataProgressListener)
}
