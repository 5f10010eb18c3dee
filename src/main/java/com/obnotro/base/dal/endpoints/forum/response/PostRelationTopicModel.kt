package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 发帖页面关联话题项
 */
class PostRelationTopicModel(
    /**
     * 话题id
     */
    @SerializedName("id")
    val topicId: String? = null,
    /**
     * 话题名称
     */
    @SerializedName("name")
    val topicTitle: String? = null,
    /**
     * 是否在榜单上
     */
    val top: String? = null,
    val type: String? = null,
    /**
     * 评论数量
     */
    val commentCount: String? = null,
    /**
     * 浏览数量
     */
    val viewCount: String? = null,
) : IEndpointModel
