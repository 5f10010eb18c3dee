/*
 * One order with its id, type, category, subtotal, creation time and the game lines it contains.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Gson renames id, type, cate, subtotal and createdAt to prefixed properties, while orderGames
 * keeps its own key.
 */
class OrderData(
    @SerializedName("id") val orderId: String? = null,
    @SerializedName("type") val orderType: String? = null,
    @SerializedName("cate") val orderCate: String? = null,
    @SerializedName("subtotal") val orderSubtotal: String? = null,
    @SerializedName("createdAt") val orderCreateTime: String? = null,
    val orderGames: List<OrderGamesData>? = null
) : IEndpointModel
