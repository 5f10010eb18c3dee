/*
 * GETs the request, parses the body into a RoundDetailBean, and feeds progress values to
 * fetchDetailProgress, which hides loading.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.RoundDetailBean

internal suspend fun fetchDetailModel(request: HttpRequest): RoundDetailBean {
    return CoroutineHttp.instance().get(request,
        RoundDetailBean::class.java, fetchDetailProgress)
}
