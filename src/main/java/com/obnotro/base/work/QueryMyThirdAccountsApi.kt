/*
 * Calls the forum third-platform account query only when UserManager.getWithThirdAccountsApi
 * accepts the part list.
 */
package com.obnotro.base.work

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.QueryMyThirdAccountsResponse

// 获取用户第三方平台账号
suspend fun queryMyThirdAccountsApi(partList: List<UserManager.UserDataPartEnum>): JavaApiResponse<QueryMyThirdAccountsResponse>? {
    if (!UserManager.getWithThirdAccountsApi(partList)) {
        // Check rejected: skip the request and return null.
        return null
    }
    return ForumApiWebSource.queryMyThirdPlatformAccounts()
}
