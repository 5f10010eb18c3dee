package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.StartEndTimestampBeanRuby

/**
 * @description 秒杀活动列表信息
 */
class SecKilEventModel(
    @SerializedName("id")
    val secKilEventId: String? = null,
) : StartEndTimestampBeanRuby()
