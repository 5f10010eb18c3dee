package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 查询Epic平台限免游戏 汇总信息
 */
class QueryEpicPlatformFreeGameSummaryResponse(
    /** 名称 */
    @SerializedName("name") val gameName: String? = null,

    /** 封面 */
    @SerializedName("cover") val coverImg: String? = null,

    /** 游戏数量 */
    @SerializedName("num") val gameCount: String? = null,

    /** 限免开始时间戳 */
    @SerializedName("startTm") val freeStartTimestamp: String? = null,

    /** 限免结束时间戳 */
    @SerializedName("endTm") val freeEndTimestamp: String? = null
) : IEndpointModel
