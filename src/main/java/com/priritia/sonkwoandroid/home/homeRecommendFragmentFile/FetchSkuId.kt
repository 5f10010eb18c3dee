/*
 * Fetches a search result through the shared CoroutineHttp instance, asking it to decode the
 * response as SearchResultBean.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.search.bean.SearchResultBean

suspend fun fetchSkuId(request: HttpRequest): SearchResultBean {
    return CoroutineHttp.instance().get(request, SearchResultBean::class.java, null)
}
