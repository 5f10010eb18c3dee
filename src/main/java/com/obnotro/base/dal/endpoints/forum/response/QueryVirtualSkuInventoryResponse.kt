/*
 * Wraps a SKU stock reply and converts its string fields to typed values.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryVirtualSkuInventoryResponse(
    // 库存
    val inventoryCount: String? = null,

    // 是否紧张 true 库存紧张
    val inventoryTight: String? = null,

    // 是否允许超卖 true 允许超卖 false 限量
    val allowOversell: String? = null
) : IEndpointModel {
    /**
     * Null, empty or non-numeric counts such as "abc" fall back to 1, while "5" gives 5.
     */
    val inventoryCountValue: Int get() {
        return inventoryCount?.toIntOrNull() ?: 1
    }

    /**
     * Only "true", ignoring case, yields true; null gives false.
     */
    val showInventoryTight: Boolean get() = inventoryTight.toBoolean()

    fun getAllowOverSellValue(): Boolean = allowOversell.toBoolean()

    /**
     * A null allowOversell therefore means limited stock.
     */
    fun getHasInventoryLimit(): Boolean = !getAllowOverSellValue()
}
