/*
 * Wraps one prebuilt request as a callable object, so the request is fixed at construction and
 * executed later from a coroutine.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.community.bean.TopicSquareBean
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the stored request as a GET and parses the result into TopicSquareBean; no progress
 * callback is given.
 */
class CommunityTopicListFetcher(private val request: HttpRequest) {

    /**
     * The coroutineScope argument is unused, and the call suspends on the shared CoroutineHttp
     * instance.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): TopicSquareBean {
        return CoroutineHttp.instance()
            .get(request, TopicSquareBean::class.java, null)
    }
}
