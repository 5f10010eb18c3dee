/*
 * Sends the given request as an HTTP DELETE through CoroutineHttp.instance() and suspends until it
 * returns a ReviewLikeBean.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean

suspend fun cancelLikeRequest(request: HttpRequest): ReviewLikeBean {
    return CoroutineHttp
        .instance()
        .delete(request, ReviewLikeBean::class.java, null)
}
