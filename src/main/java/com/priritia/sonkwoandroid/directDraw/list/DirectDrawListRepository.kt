/*
 * Forwards a paged query for direct-draw activities to ActiveApiWebSource, with region defaulting
 * to null and the third argument always passed as false.
 */
package com.priritia.sonkwoandroid.directDraw.list

import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.ActiveApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryDirectDrawActivityPageResponse

class DirectDrawListRepository {
    suspend fun queryActivityPage(
        pagingParams: PagingParams,
        region: String? = null,
    ): JavaApiResponse<QueryDirectDrawActivityPageResponse> {
        return ActiveApiWebSource.queryDirectDrawActivityPage(pagingParams, region, false)
    }
}
