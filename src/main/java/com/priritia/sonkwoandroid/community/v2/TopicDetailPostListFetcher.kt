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
 * Same GET as HallTagPostListFetcher but with no progress callback, passing null instead.
 */
class TopicDetailPostListFetcher(private val request: HttpRequest) {

    /**
     * coroutineScope is accepted but never used.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): DetailConsultBean {
        return CoroutineHttp.instance()
            .get(request, DetailConsultBean::class.java, null)
    }
}
