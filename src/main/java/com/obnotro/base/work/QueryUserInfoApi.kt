/*
 * Fetches user info from the forum endpoint when UserManager.getWithDetailApi accepts the part
 * list.
 */
package com.obnotro.base.work

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.QueryUserInfoResponse

suspend fun queryUserInfoApi(partList: List<UserManager.UserDataPartEnum>): JavaApiResponse<QueryUserInfoResponse>? {
    if (!UserManager.getWithDetailApi(partList)) {
        // Null here means no network call was made.
        return null
    }
    return ForumApiWebSource.queryUserInfo()
}
