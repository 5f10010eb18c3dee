/*
 * Carries the refund summary for coin purchase orders, with every amount kept as a nullable
 * string. Only refundableType is interpreted, by the helper checks in the extension functions.
 */
package com.obnotro.base.dal.endpoints.forum.sub.auth

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 金币购买订单可退款金额响应。
 */
open class QueryCoinOrderBuyRefundableSummaryResponse(
    val rechargeAmount: String? = null,
    val refundActualAmount: String? = null,
    val refundNominalAmount: String? = null,
    val refundedAmount: String? = null,
    val consumedAmount: String? = null,
    val refundFeeAmount: String? = null,
    val bonusRecoveryAmount: String? = null,
    val refundableType: String? = null,
) : IEndpointModel {
    /**
     * Codes for refundableType; any other value matches neither.
     */
    companion object {
        /**
         * 用户支付金额可直接退款。
         */
        const val REFUNDABLE_BY_DIRECT = "1"

        /**
         * 用户支付金额需要转移后退款。
         */
        const val REFUNDABLE_BY_TRANSFER = "2"
    }
}
