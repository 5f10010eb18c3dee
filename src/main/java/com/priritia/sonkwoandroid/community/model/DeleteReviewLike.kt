/*
 * Sends the given request as an HTTP DELETE through CoroutineHttp.instance() and parses the reply
 * as a ReviewLikeBean.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean

suspend fun deleteReviewLike(request: HttpRequest): ReviewLikeBean {
    return CoroutineHttp.instance().delete(request, ReviewLikeBean::class.java, null)
}
