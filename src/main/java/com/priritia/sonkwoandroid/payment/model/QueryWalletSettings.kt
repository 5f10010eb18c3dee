/*
 * Fetches the wallet settings only when paymentBizData supports wallet pay; otherwise it returns
 * null without sending a request, so callers must expect null.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryWalletSettingsResponse
import com.obnotro.base.dal.endpoints.forum.sub.order.OrderApiWebSource

internal suspend fun PaymentViewModel2.queryWalletSettings(): JavaApiResponse<QueryWalletSettingsResponse>? {
    if (!paymentBizData.supportWalletPay) {
        return null
    }
    return OrderApiWebSource.queryWalletSettings()
}
