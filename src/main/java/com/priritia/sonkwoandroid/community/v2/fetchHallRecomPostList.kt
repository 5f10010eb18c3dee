/*
 * Suspending helper that runs the caller's request as a GET on the shared CoroutineHttp instance
 * and returns the parsed post list bean.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.DetailConsultBean

/**
 * Returns DetailConsultBean for the request; progress is null here, so no progress callback is
 * supplied.
 */
suspend fun fetchHallRecomPostList(request: HttpRequest): DetailConsultBean {
    return CoroutineHttp.instance().get(request, DetailConsultBean::class.java, progress = null)
}
