/*
 * Performs a suspending GET for the given request through CoroutineHttp.instance() and returns the
 * result typed as TagSearchBean.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.TagSearchBean

suspend fun fetchCommunityTagModelRequest(request: HttpRequest): TagSearchBean {
    return CoroutineHttp.instance().get(request, TagSearchBean::class.java, null)
}
