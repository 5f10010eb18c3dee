/*
 * Maps one community post from the response and renames keys such as accountId, content and
 * createTime. The related SKU, its review, the topic and the like info are nested models. Two
 * mutable properties sit outside the constructor.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.auth.response.UserInfoModel

class CommunityPostModel(
    @SerializedName("id")
    val postId: String? = null,
    @SerializedName("accountId")
    val authorUserId: String? = null,
    val title: String? = null,
    @SerializedName("content")
    val contentDigest: String? = null,
    @SerializedName("images")
    val images: List<String>? = null,
    val replyCount: String? = null,
    @SerializedName("reviewSkuBaseInfo")
    val relationSku: PostRelationSkuModel? = null,
    @SerializedName("review")
    val relationSkuReview: PostRelationSkuReviewsModel? = null,
    @SerializedName("topic")
    val relationTopic: PostRelationTopicModel? = null,
    @SerializedName("likeCount")
    val likeableInfo: PostLikeableInfoModel? = null,
    @SerializedName("createTime")
    val createdTimestamp: String? = null,
) : IEndpointModel {
    /**
     * Starts false and takes no constructor argument, so other code must set it.
     */
    var hasPraised: Boolean = false
    /**
     * Null until assigned; the post itself carries only the author's id, as authorUserId.
     */
    var authorUserInfo: UserInfoModel? = null
}
