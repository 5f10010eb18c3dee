package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 游戏sku 积分折扣价格Model
 */
class SkuPointsPriceModel(
        /**
         * skuId
         */
        val id: String? = null,
        /**
         * 积分折扣价格
         */
        @SerializedName("points")
        val salePoints: String? = null,
        /**
         * 积分原价
         */
        @SerializedName("list_points")
        val listPoints: String? = null
) : IEndpointModel
