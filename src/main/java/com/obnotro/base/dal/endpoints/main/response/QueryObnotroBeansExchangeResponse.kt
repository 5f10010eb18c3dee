package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *  desc   : 查询 索币兑换商品 响应对象
 */
class QueryObnotroBeansExchangeResponse(
    @SerializedName("point_redeems") val pointRedeems: ArrayList<PointRedeem>? = null
) : IEndpointModel
