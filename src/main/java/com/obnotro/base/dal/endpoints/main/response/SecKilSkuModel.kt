/*
 * One entry in SecKilDetailModel's flash-sale list, pairing the sale price and remaining count
 * with the full SKU read from sku.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel

/**
 * price and left arrive as nullable strings, and ticket is an untyped map, so reading it needs
 * casts.
 */
class SecKilSkuModel(
    val key: String? = null,
    @SerializedName("price")
    val secKilPrice: String? = null,
    @SerializedName("left")
    val secKilLeftCount: String? = null,
    val ticket: Map<Any, Any>? = null,
    @SerializedName("sku")
    val rawSku: SkuEndpointModel? = null
) : IEndpointModel
