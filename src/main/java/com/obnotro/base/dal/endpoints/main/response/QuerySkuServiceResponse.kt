package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *  desc   : 查询商品库存服务 响应对象
 */
class QuerySkuServiceResponse(
    @SerializedName("sec_kill") val secKilInfo: SecKilInfoModel? = null // 商品秒杀活动信息

) : IEndpointModel
