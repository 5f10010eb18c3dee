/*
 * Builds query parameters from a user id and asks the forum API for the Steam game info bound to
 * that user, returning the response wrapper unchanged.
 */
package com.obnotro.base.work

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.ThirdAccountActionParams
import com.obnotro.base.dal.endpoints.forum.response.QueryBindSteamGameInfoResponse

internal suspend fun steamGameInfoDeferred(userId: String): JavaApiResponse<QueryBindSteamGameInfoResponse> {
    val params = ThirdAccountActionParams.queryBindSteamGameInfoByUserId(userId)
    return ForumApiWebSource.queryBindSteamGameInfoByUserId(params)
}
