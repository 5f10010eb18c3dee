/*
 * Holds a product detail response that Gson fills from JSON: the SKU list, SKU prices as a
 * string-to-string map, the recommended SKU, a typed relation list, demo or trial SKUs, tags, and
 * physical delivery and introduction data. The generic parameter lets subclasses fix the relation
 * element type.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

open class BaseProductRubyResponse<RelationModelT : SpuRelationModelBase>(
    @SerializedName("type")
    val gameSelfType: String? = null,
    @SerializedName("skus")
    val skuList: List<ProductSkuModel>? = null,
    @SerializedName("prices")
    val skuSalePrices: Map<String,String>? = null,
    @SerializedName("recommend_sku")
    val recommendSkuInfo: RecommendSkuInfoModel? = null,
    @SerializedName("relation")
    val relationList: List<RelationModelT>? = null,
    @SerializedName("is_demo")
    val isDemo: String? = null,
    @SerializedName("relation_products_skus")
    val demoOrTrialSkuList: List<ProductSkuModel>? = null,
    @SerializedName("tag_terms")
    val spuTagList: List<SpuTagModel>? = null,
    @SerializedName("express")
    val physicalDelivery: RoundProductExpress? = null,
    @SerializedName("introduce")
    val physicalIntroduce: RoundProductIntroduce? = null
)  : IEndpointModel {
    /**
     * Plain string values, so gameSelfType keeps whatever the server sent and callers compare it
     * against these constants.
     */
    companion object {
        const val GAME_BASE = "Products::Base"
        const val GAME_DLC = "Products::DLC"
        const val VIRTUAL = "virtual"
        const val ROUND = "physical"
        const val GAME = "game"
    }
}
