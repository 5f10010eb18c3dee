/*
 * Performs a GET for the staggered feed through CoroutineHttp.instance() and parses the body into
 * StaggerBean, passing the nullable result straight to the caller.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.home.bean.StaggerBean

/**
 * 获取瀑布流信息
 */
suspend fun HomeRecommendViewModelV2.getStaggerMessage(request: HttpRequest): StaggerBean? {
    return CoroutineHttp.instance().get(request, StaggerBean::class.java, null)
}
