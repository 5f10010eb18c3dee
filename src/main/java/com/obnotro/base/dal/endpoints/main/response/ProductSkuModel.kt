/*
 * Models one product SKU from JSON, renaming most snake_case keys and using nested types for
 * names, attributes, values and snapshots.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.MultiLanguageValueBean

/**
 * The name arrives as a MultiLanguageValueBean while skuNameEn is a plain string, listPrice and
 * publishTimeSec stay strings that need parsing before numeric use, and either list may be null.
 */
class ProductSkuModel(
    @SerializedName("id") val skuId: String? = null,
    val status: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("sku_names") val skuName: MultiLanguageValueBean? = null,
    @SerializedName("sku_ename") val skuNameEn: String? = null,
    @SerializedName("list_price") val listPrice: String? = null,
    @SerializedName("pubdate") val publishTimeSec: String? = null,
    @SerializedName("version_intro") val versionIntro: String? = null,
    @SerializedName("sku_attrs") val physicalAttrs: List<RoundProductSkuAttr>? = null,
    @SerializedName("sku_vals") val physicalVals: List<RoundProductSkuVal>? = null,
    @SerializedName("sku_snapshots") val skuSnapshots: RoundSkuSnapshotsModel? = null
) : IEndpointModel
