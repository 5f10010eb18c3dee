package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 帖子点赞、点踩数量信息
 */
class PostLikeableInfoModel(
    @SerializedName("plain")
    val likeCount: String? = null, // 点赞数
    @SerializedName("dislike")
    val dislikeCount: String? = null, // 点踩数
) : IEndpointModel
