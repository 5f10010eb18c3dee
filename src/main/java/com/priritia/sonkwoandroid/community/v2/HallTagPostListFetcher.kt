/*
 * Holds one request and, when invoked from a coroutine, fetches a page of posts parsed into
 * DetailConsultBean.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.DetailConsultBean
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the stored request as a GET and parses the body into DetailConsultBean, reporting progress
 * to the shared no-op callback.
 */
class HallTagPostListFetcher(private val request: HttpRequest) {

    /**
     * The scope argument is unused, so only the stored request decides what is fetched.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): DetailConsultBean {
        return CoroutineHttp.instance()
            .get(request, DetailConsultBean::class.java, FETCH_COMMUNITY_POST_LIST_PROGRESS_V2)
    }
}
