/*
 * Flash-sale SKU with its id, sale price and sold-out flag, all kept as raw strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 秒杀活动对应的sku信息
 */
class SecKilSkuModelJava(
    val skuId: String? = null,
    /**
     * 秒杀价格
     */
    @SerializedName("secKillPrice") val secKilPrice: String? = null,
    /**
     * 是否售罄
     */
    @SerializedName("soldOut") val saleOut: String? = null
) : IEndpointModel {
    /**
     * Recomputed on each read: a null or blank skuId, such as " ", gives false.
     */
    val available: Boolean get() = skuId.isNullOrBlank().not()
}
