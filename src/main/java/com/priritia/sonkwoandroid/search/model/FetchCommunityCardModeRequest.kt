/*
 * Fetches community cards for search results with a suspending GET through
 * CoroutineHttp.instance(), returning the response typed as SearchResultCommunityCardBean.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.search.bean.SearchResultCommunityCardBean

suspend fun fetchCommunityCardModeRequest(request: HttpRequest): SearchResultCommunityCardBean {
    return CoroutineHttp
        .instance()
        .get(request, SearchResultCommunityCardBean::class.java, null)
}
