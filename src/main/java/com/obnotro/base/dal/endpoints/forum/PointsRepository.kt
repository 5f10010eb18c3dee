/*
 * Fetches one page of the user's points detail for a time range, building detail params with the
 * default page size of 20 and handing them to ForumApiWebSource.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMyPointsDetailResponse

class PointsRepository {

    suspend fun queryMyPointsDetail(
        pageIndex:Int,
        queryTimeRangeInMs: Pair<Long,Long>
    ): JavaApiResponse<QueryMyPointsDetailResponse> = ForumApiWebSource.queryMyPointsDetail(
        PointsActionParam.createByQueryPointsDetail(
            pageIndex = pageIndex,
            timeRangeInMs = queryTimeRangeInMs
        )
    )

}
