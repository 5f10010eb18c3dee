package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *  desc   : 商品详情 中推荐商品信息 模型
 *
 *  item     : id -> sku_id, percentage_of_sales -> 销售占比
 */
class RecommendSkuInfoModel(
    @SerializedName("id") val recommendSkuId: String? = null, // 推荐商品 skuId
    @SerializedName("percentage_of_sales") val salePercent: String? = null // 销售占比
) : IEndpointModel
