/*
 * Runs the given request as a GET through CoroutineHttp.instance() and suspends until a
 * GroupSearchBean is returned.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.GroupSearchBean

suspend fun fetchCommunityGroupModelRequest(request: HttpRequest): GroupSearchBean {
    return CoroutineHttp.instance().get(request, GroupSearchBean::class.java, null)
}
