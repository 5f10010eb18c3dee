/*
 * Holds order counts per order state as strings and exposes each count as an Int.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryOrderNumResponseJava(
    val inCheckout: String? = null,// 支付中的单量
    val pending: String? = null,// 待付款的单量
    val canceled: String? = null,// 已取消的单量
    val closed: String? = null,// 已关闭的单量
    val completed: String? = null,// 已完成的单量
) : IEndpointModel {

    /**
     * Each getter parses its string and falls back to 0 when the value is null or not a valid
     * integer, so "12" gives 12 while null or "abc" gives 0.
     */
    fun getInCheckoutOrderCount(): Int {
        return inCheckout?.toIntOrNull() ?: 0
    }

    fun getPendingOrderCount(): Int {
        return pending?.toIntOrNull() ?: 0
    }

    fun getCanceledOrderCount(): Int {
        return canceled?.toIntOrNull() ?: 0
    }

    fun getClosedOrderCount(): Int {
        return closed?.toIntOrNull() ?: 0
    }

    fun getCompletedOrderCount(): Int {
        return completed?.toIntOrNull() ?: 0
    }
}
