/*
 * Fetches coin info from the auth endpoint, but only when UserManager.getWithAuthWalletApi accepts
 * the given part list.
 */
package com.obnotro.base.work

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.sub.auth.AuthApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryCoinInfoResponse

suspend fun queryCoinInfoWalletApi(partList: List<UserManager.UserDataPartEnum>): JavaApiResponse<QueryCoinInfoResponse>? {
    if (!UserManager.getWithAuthWalletApi(partList)) {
        // Null here means no request was sent.
        return null
    }
    return AuthApiWebSource.queryCoinInfo()
}
