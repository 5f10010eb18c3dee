package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 发帖页面关联id
 */
class PostRelationSkuReviewsModel(
    /**
     * 用户账号id
     */
    @SerializedName("accountId")
    val reviewerUserId: String? = null,
    /**
     * 区域
     */
    @SerializedName("area")
    val skuArea: String? = null,
    /**
     * 游戏的Id
     */
    @SerializedName("productId")
    val spuId: String? = null,
    /**
     * 游戏skuid
     */
    val skuId: String? = null,
    /**
     * 评分
     */
    val score: String? = null,
) : IEndpointModel
