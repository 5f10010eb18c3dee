package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean

/**
 * 秒杀大厅头部轮播图响应结果
 */
class SecKilHallTopImgSlotTheme(
    @SerializedName("custom_mix") val customMixList: List<CustomMixBean>? = null
) : IEndpointModel
