/*
 * Sends the stored request through the shared coroutine HTTP client's get call and returns the
 * reply parsed as a tag detail bean.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.TagDetailBean

/**
 * 查询标签详情
 */
internal class SearchResultCommunityNewModelGetTag(
    private val request: HttpRequest
) {

    suspend operator fun invoke(): TagDetailBean {
        return CoroutineHttp.instance().get(request, TagDetailBean::class.java, null)
    }
}
