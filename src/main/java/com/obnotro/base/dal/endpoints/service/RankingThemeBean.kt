package com.obnotro.base.dal.endpoints.service

import com.google.gson.annotations.SerializedName

/**
 * 榜单主题配置
 */
class RankingThemeBean(
    @SerializedName("itemable_id")
    val rankingId: String? = null,//榜单id
    val title: String? = null,//主题名称
) : StartEndTimestampBean()
