/*
 * Fetches the account config data only when paymentBizData supports wallet pay; otherwise it
 * returns null without sending a request, so callers must expect null.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.QueryAccountConfigDataResponse

internal suspend fun PaymentViewModel2.queryUserQuickPayConfig(): JavaApiResponse<QueryAccountConfigDataResponse>? {
    if (!paymentBizData.supportWalletPay) {
        return null
    }
    return ForumApiWebSource.queryAccountConfigData()
}
