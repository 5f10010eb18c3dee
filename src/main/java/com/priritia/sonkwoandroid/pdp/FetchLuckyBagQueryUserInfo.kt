/*
 * Batch-queries user info for a list of user IDs through the auth account repository rather than
 * the main repository.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.auth.response.BatchQueryUserInfoResponse

internal suspend fun ProductDetailViewModel.queryUserInfo(userIdList: List<String>): JavaApiResponse<BatchQueryUserInfoResponse> {
    return authAccountRepository.batchQueryUserInfo(userIdList)
}
