/*
 * Keeps SKU inventory values as strings and converts them on read into a count and flags.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QuerySkuInventoryResponse(
    val inventoryCount: String? = null,
    val inventoryTight: String? = null,
    val allowOversell: String? = null
) : IEndpointModel {
    /**
     * A missing or non-numeric count falls back to 1. For example, "5" gives 5 and "abc" gives 1.
     */
    val inventoryCountValue: Int get() = inventoryCount?.toIntOrNull() ?: 1

    val showInventoryTight: Boolean get() = inventoryTight?.toBoolean() ?: false

    /**
     * Only "true", in any letter case, allows overselling, so getHasInventoryLimit is true for
     * every other value.
     */
    fun getAllowOverSellValue(): Boolean = allowOversell?.toBoolean() ?: false

    // 是否开启限售
    fun getHasInventoryLimit(): Boolean = !getAllowOverSellValue()
}
