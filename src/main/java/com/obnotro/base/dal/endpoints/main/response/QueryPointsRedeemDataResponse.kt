package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *  desc   : 查询积分商店兑换商品 响应对象
 */
class QueryPointsRedeemDataResponse(
    @SerializedName("point_redeems") val skuList: List<PointsRedeemSkuModel>? = null // 积分商品列表
) : IEndpointModel
