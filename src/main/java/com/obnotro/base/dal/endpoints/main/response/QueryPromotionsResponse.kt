package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *  desc   : 查询特殊营销 响应对象
 */
class QueryPromotionsResponse(
    @SerializedName("sec_kills") val secKilPromotionList: List<SecKilEventModel>? = null // 秒杀专场　见 item 类型
) : IEndpointModel
