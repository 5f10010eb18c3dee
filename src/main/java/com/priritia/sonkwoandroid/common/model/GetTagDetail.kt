/*
 * Suspends while the shared CoroutineHttp instance runs a GET and parses the reply into
 * TagDetailBean.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.TagDetailBean

suspend fun getTagDetail(httpRequest: HttpRequest): TagDetailBean {
    return CoroutineHttp.instance().get<TagDetailBean>(httpRequest, TagDetailBean::class.java, null)
}
