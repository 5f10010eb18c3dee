/*
 * Gathers what a message may point at: a comment, reply, post or account, plus link, image, area
 * and id strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.auth.response.UserInfoModel

/**
 * Gson maps account_id and account to accountId and user; every other key, game_id included, must
 * match its property name exactly.
 */
class MessageRelationModel(
    val link: String? = null,
    val order: String? = null,
    val game_id: List<String>? = null,
    val targetId: String? = null,
    val area: String? = null,
    val image: String? = null,
    val replyId: String? = null,
    @SerializedName("account_id") val accountId: String? = null,
    val comment: CommentModel? = null,
    val reply: ReplyModel? = null,
    val post: PostModel? = null,
    @SerializedName("account") val user: UserInfoModel? = null
) : IEndpointModel
