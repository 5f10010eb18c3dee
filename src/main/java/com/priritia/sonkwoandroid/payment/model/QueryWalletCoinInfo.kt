/*
 * Fetches the wallet coin info only when paymentBizData supports wallet pay; otherwise it returns
 * null without any request, so callers must handle null.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.sub.auth.AuthApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryCoinInfoResponse

internal suspend fun PaymentViewModel2.queryWalletCoinInfo(): JavaApiResponse<QueryCoinInfoResponse>? {
    if (!paymentBizData.supportWalletPay) {
        return null
    }
    return AuthApiWebSource.queryCoinInfo()
}
