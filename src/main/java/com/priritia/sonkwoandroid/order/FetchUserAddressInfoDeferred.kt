/*
 * Loads the user's address list only when the pre-order needs freight; otherwise it returns null
 * and makes no request.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserAddressListResponse

internal suspend fun SubmitOrderViewModel.fetchUserAddressInfoDeferred(): JavaApiResponse<QueryUserAddressListResponse>? {
    if (!preOrderBizData.withFreight)
        return null
    return repository.queryUserAddressInfo()
}
