package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 秒杀活动信息
 */
class SecKilEventModelJava(
    @SerializedName("id") val secKilEventId: String? = null,
    /**
     * 活动类型
     */
    @SerializedName("type") val secKilType: String? = null,
    /**
     * 限购个数
     */
    val purchaseLimit: String? = null,
    /**
     * 活动开始时间
     */
    @SerializedName("startTime") val startTimePoint: String? = null,
    /**
     * 活动结束时间
     */
    @SerializedName("endTime") val endTimePoint: String? = null,
    /**
     * 参与限制描述
     */
    @SerializedName("restrictionDescription") val joinLimitationDesc: String? = null,
    /**
     * 参与限制条件
     */
    @SerializedName("restrictions") val joinLimitationList: List<EventJoinLimitationModel>? = null,
    /**
     * 秒杀活动配置的奖品信息
     */
    val luckyBagInfo: SecKilEventLuckyBagInfo? = null,
    /**
     * 参与秒杀的sku信息
     */
    @SerializedName("sku") val secKilSku: SecKilSkuModelJava? = null,
    /**
     * 排序依据
     */
    val weight: String? = null
) : IEndpointModel
