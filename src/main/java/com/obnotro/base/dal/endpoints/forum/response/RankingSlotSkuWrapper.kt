/*
 * One ranked SKU entry: its id, a trend code, the rank change as a string, and an optional nested
 * SKU model.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel

class RankingSlotSkuWrapper(
    // skuID
    @SerializedName("id")
    val skuId: String? = null,

    // 上升0 降低1 持平0
    val trend: String? = null,

    // 排位变化的数值
    val count: String? = null,
    val sku: SkuEndpointModel? = null
)
