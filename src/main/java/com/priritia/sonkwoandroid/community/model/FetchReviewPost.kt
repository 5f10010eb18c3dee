/*
 * Sends the given request as an HTTP GET through CoroutineHttp.instance() and parses the reply as
 * an ObnotroReviewBean.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.ext.hideLoading
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.community.bean.ObnotroReviewBean

suspend fun fetchReviewPost(request: HttpRequest): ObnotroReviewBean {
    return CoroutineHttp.instance().get(
        request, ObnotroReviewBean::class.java, {
            hideLoading(it)
        }
    )
}
