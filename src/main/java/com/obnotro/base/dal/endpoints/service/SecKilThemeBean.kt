package com.obnotro.base.dal.endpoints.service

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 秒杀主题配置
 */
class SecKilThemeBean(
    @SerializedName("id")
    val eventId: String? = null,
    @SerializedName("area")
    val secKilArea: String? = null,
    val skuId: String? = null,
    @SerializedName("endTime")
    val endTimePoint: String? = null,
    @SerializedName("startTime")
    val startTimePoint: String? = null,
) : IEndpointModel {

    /**
     * 该模块的时间时效：开始和结束时间都不为 0 时有效
     */
    fun getTimeRangeValid() =
        ((this.startTimePoint?.toLongOrNull() ?: 0) != 0L) && ((this.endTimePoint?.toLongOrNull() ?: 0) != 0L)
}
