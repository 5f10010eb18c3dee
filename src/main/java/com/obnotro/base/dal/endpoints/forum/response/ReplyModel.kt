/*
 * Holds a forum reply as Gson maps it: the reply id, its text, the nested replied-to data and the
 * target user.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * JSON keys differ from the property names, so "targetUserName" fills srcToUserNickName; any
 * absent key leaves its property null.
 */
class ReplyModel(

    /**
     * 回复的帖子id
     */
    @SerializedName("replyId")
    val repliedId: String? = null,

    /**
     * 回复的帖子文本
     */
    @SerializedName("content")
    val repliedCommentStr: String? = null,

    /**
     * 回复的主贴
     */
    @SerializedName("reply")
    val rawData: ReplyRawModel? = null,

    @SerializedName("targetUserId")
    val srcToUserId: String? = null,

    @SerializedName("targetUserName")
    val srcToUserNickName: String? = null
) : IEndpointModel
