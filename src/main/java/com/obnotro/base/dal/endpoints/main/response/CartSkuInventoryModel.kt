/*
 * Wraps a SKU's "sellable_count" string and exposes it as an integer.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class CartSkuInventoryModel(@SerializedName("sellable_count") val leftCount: String? = null) :
    IEndpointModel {

    /**
     * A null or non-numeric count falls back to 1, so "abc" gives 1 and "5" gives 5.
     */
    val inventoryCountValue: Int get() {
        return leftCount?.toIntOrNull() ?: 1
    }
}
