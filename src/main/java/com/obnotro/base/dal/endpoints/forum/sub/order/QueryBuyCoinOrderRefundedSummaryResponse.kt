/*
 * Refund summary for a coin-buy order that adds order ids and a refund status to the fields of
 * QueryCoinOrderBuyRefundableSummaryResponse; all three fields default to null.
 */
package com.obnotro.base.dal.endpoints.forum.sub.order

import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryCoinOrderBuyRefundableSummaryResponse

class QueryBuyCoinOrderRefundedSummaryResponse(
    val orderId: String? = null,
    val orderExtraId: String? = null,
    val refundStatus: String? = null
) : QueryCoinOrderBuyRefundableSummaryResponse() {
    companion object {
        const val SUMMARY_INFO_REFUNDING = "1"

        const val SUMMARY_INFO_REFUNDED = "2"
    }

}
