package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 秒杀活动提交订单返回结果
 */
class SecKilEventSubmitOrderResponse(
    @SerializedName("id") val orderId: String? = null
) : IEndpointModel
