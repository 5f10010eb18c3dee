package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *  desc   : 查询个人权益 服务响应 对象。
 */
class QueryMeServiceResponse(
    @SerializedName("gift_pack_left") val giftPackRemainingTimes: Map<String, String>? = null, // 流通型礼包各礼包剩余可领取次数，为 Map: { id -> 剩余次数 }
    @SerializedName("libraries") val ownedSkuInGameLib: List<OwnedSkuInGameLibBean>? = null, // 个人游戏库中已拥有的游戏 sku 列表
    @SerializedName("cart_sku_ids") val cartSkuIdList: List<String>? = null // 已加物品购物车的 sku id 列表
) : IEndpointModel
