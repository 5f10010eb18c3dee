/*
 * One cart entry pairing a SKU with its price, quantity and checked flag, all kept as raw strings,
 * plus the fields inherited from CreatedTimestampBean.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CreatedTimestampBean

class CartSkuList(
    val sku: CartSkuInfoModel? = null,
    @SerializedName("price")
    val priceWhenAddedCart: String? = null,
    @SerializedName("quantity")
    val skuCount: String? = null,
    @SerializedName("checked")
    val skuChecked: String? = null,
): CreatedTimestampBean(), IEndpointModel {
}
