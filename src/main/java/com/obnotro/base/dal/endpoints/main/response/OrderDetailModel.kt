/*
 * Summary of a single order, with every JSON field kept as a nullable string.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * The JSON key "created_at_timestamp" maps to orderCreateTime. Subtotal and state are not parsed,
 * so callers convert them.
 */
class OrderDetailModel(
    @SerializedName("id") val orderId: String? = null,
    @SerializedName("area") val orderArea: String? = null,
    @SerializedName("type") val orderType: String? = null,
    @SerializedName("cate") val orderCate: String? = null,
    @SerializedName("subtotal") val orderSubtotal: String? = null,
    @SerializedName("state") val orderState: String? = null,
    @SerializedName("created_at_timestamp") val orderCreateTime: String? = null
) : IEndpointModel
