/*
 * Delivery info for a merchandise item: per-language names from the JSON names array, and the
 * shipping fee as a string from price.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class RoundProductExpress(
    /**
     * 配送详情
     */
    @SerializedName("names")
    val deliveryDetail: List<RoundExpressName>? = null,
    /**
     * 运费
     */
    @SerializedName("price")
    val salePrice: String? = null
) : IEndpointModel
