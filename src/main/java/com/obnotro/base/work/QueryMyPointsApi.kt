/*
 * Fetches the user's points from the forum endpoint when UserManager.getWithPointsApi accepts the
 * part list.
 */
package com.obnotro.base.work

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.QueryMyPointsResponse

suspend fun queryMyPointsApi(partList: List<UserManager.UserDataPartEnum>): JavaApiResponse<QueryMyPointsResponse>? {
    if (!UserManager.getWithPointsApi(partList)) {
        // Returns null without sending any request.
        return null
    }
    return ForumApiWebSource.queryMyPoints()
}
