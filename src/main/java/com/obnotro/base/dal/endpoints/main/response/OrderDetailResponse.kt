package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 订单详情信息
 */
class OrderDetailResponse(@SerializedName("id") val orderId: String? = null,
                          @SerializedName("type") val orderType: String? = null,
                          @SerializedName("cate") val orderCate: String? = null,
                          @SerializedName("subtotal") val orderSubtotal: String? = null,
                          @SerializedName("created_at_timestamp") val orderCreateTime: String? = null,
                          @SerializedName("order_games") val orderGames: List<SkuDetailResponse>? = null) : IEndpointModel {
}
