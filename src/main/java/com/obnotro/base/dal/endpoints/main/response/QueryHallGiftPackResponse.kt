package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.forum.response.GiftPackModel

/**
 *  desc   : 礼包大厅礼包列表 响应对象
 */
@Deprecated("v6.15.0 coupon 改为 Java api，使用 Forum#QueryHallGiftPacksResponse")
class QueryHallGiftPackResponse(
    @SerializedName("events") val giftPackList: List<GiftPackModel>? = null
) : IEndpointModel
