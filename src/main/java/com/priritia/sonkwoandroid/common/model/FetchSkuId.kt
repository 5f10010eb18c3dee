/*
 * Runs a get through CoroutineHttp.instance() and returns the response parsed as SearchResultBean.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.search.bean.SearchResultBean

internal suspend fun fetchSkuId(request: HttpRequest): SearchResultBean {
    val httpResponse = CoroutineHttp.instance()
        .get<SearchResultBean>(request, SearchResultBean::class.java, null)
    return httpResponse
}
