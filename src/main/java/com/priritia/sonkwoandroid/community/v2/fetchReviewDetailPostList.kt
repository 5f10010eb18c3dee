/*
 * Runs the caller's request as a GET on the shared CoroutineHttp instance and returns it parsed as
 * DetailConsultBean, suspending until done.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.DetailConsultBean

/**
 * Unlike the other post-list fetches, this passes an empty lambda rather than null as progress.
 */
suspend fun fetchReviewDetailPostList(request: HttpRequest): DetailConsultBean {
    return CoroutineHttp.instance().get(request, DetailConsultBean::class.java, progress = {  })
}
