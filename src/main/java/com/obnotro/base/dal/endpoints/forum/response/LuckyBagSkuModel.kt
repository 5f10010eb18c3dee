/*
 * Describes one SKU offered inside a lucky bag, parsed by Gson.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Alternate names let skuId read either "skuId" or "id", and let skuName read either "skuName" or
 * "name", so one model serves responses that use either key.
 */
class LuckyBagSkuModel(
    @SerializedName(value = "skuId", alternate = ["id"])
    val skuId: String? = null,
    @SerializedName(value = "area")
    val skuArea: String? = null,
    @SerializedName(value = "prefix")
    val indexStr: String? = null,
    val probability: String? = null,
    @SerializedName(value = "skuName", alternate = ["name"])
    val skuName: String? = null,
    val cover: String? = null,
    val keyType: String? = null
) : IEndpointModel
