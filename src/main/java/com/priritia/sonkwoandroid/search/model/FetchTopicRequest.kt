/*
 * Sends the request as a suspending GET through CoroutineHttp.instance() and returns the result as
 * a TopicSquareBean.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.community.bean.TopicSquareBean

suspend fun fetchTopicRequest(request: HttpRequest): TopicSquareBean {
    return CoroutineHttp
        .instance()
        .get(request, TopicSquareBean::class.java, null)
}
