/*
 * Sends an HTTP DELETE through CoroutineHttp and parses the reply as ReviewLikeBean, passing no
 * progress callback.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean

private suspend fun cancelLike(request: HttpRequest): ReviewLikeBean =
    CoroutineHttp.instance().delete(request, ReviewLikeBean::class.java, null)
