package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 查询Epic平台用户游戏信息
 */
class QueryEpicPlatformUserGameInfoResponse(
    @SerializedName("id") val recordId: String? = null,
    val avatar: String? = null,
    @SerializedName("name") val nickname: String? = null,
    @SerializedName("backGround") val backgroundCover: String? = null,
    @SerializedName("accountPrice") val accountValueAsCent: String? = null,
    @SerializedName("playDuration") val totalPlayTimeAsSec: String? = null,
    @SerializedName("gameNum") val gameCount: String? = null
) : IEndpointModel
