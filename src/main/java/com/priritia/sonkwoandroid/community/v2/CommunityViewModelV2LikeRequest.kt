/*
 * Sends the like request as a suspending GET and parses the reply as a ReviewLikeBean.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean

/**
 * Callable only from a coroutine or another suspend function.
 */
internal suspend fun likeRequest(request: HttpRequest): ReviewLikeBean {
    return CoroutineHttp.instance().get(request, ReviewLikeBean::class.java, null)
}
