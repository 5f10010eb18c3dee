/*
 * Fetches the user's points only when paymentBizData enables point pay; otherwise it returns null
 * without any request, so callers must handle null.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.QueryMyPointsResponse

internal suspend fun PaymentViewModel2.queryPointsData(): JavaApiResponse<QueryMyPointsResponse>? {
    if (!paymentBizData.pointPay) {
        return null
    }
    return ForumApiWebSource.queryMyPoints()
}
