/*
 * Calls the forum API for account config data only when the requested parts include
 * ACCOUNT_CONFIG_DATA or ALL_PARTS. Otherwise it returns null and makes no call.
 */
package com.obnotro.base.work

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.QueryAccountConfigDataResponse

internal suspend fun accountConfigDataDeferred(partList: List<UserManager.UserDataPartEnum>): JavaApiResponse<QueryAccountConfigDataResponse>? {
    if (with(UserManager) { partList.getWithAccountConfigApi() }.not()) return null
    return ForumApiWebSource.queryAccountConfigData()
}
