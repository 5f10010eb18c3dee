/*
 * Fetches member info from the forum endpoint when UserManager.getWithMemberApi accepts the part
 * list.
 */
package com.obnotro.base.work

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.QueryUserMemberInfoResponse

suspend fun queryUserMemberInfoApi(partList: List<UserManager.UserDataPartEnum>): JavaApiResponse<QueryUserMemberInfoResponse>? {
    if (!UserManager.getWithMemberApi(partList)) {
        // Returns null without calling the endpoint, so callers must handle null.
        return null
    }
    return ForumApiWebSource.queryUserMemberInfo()
}
