/*
 * Suspends while CoroutineHttp performs a GET for the request, and returns the response mapped to
 * StaggerBean.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.home.bean.StaggerBean

suspend fun fetchStaggerMessage(request: HttpRequest): StaggerBean {
    return CoroutineHttp.instance().get(
        request,
        StaggerBean::class.java,
        null
    )
}
