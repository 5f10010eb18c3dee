/*
 * One comment: its reply id, the text from JSON key comment_cooked, the PostModel from key post,
 * and the target user's id and name.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class CommentModel(
    val replyId: String? = null,
    @SerializedName("comment_cooked")
    val commentStr: String? = null,
    @SerializedName("post")
    val commentPost: PostModel? = null,
    val targetUserId: String? = null,
    val targetUserName: String? = null
): IEndpointModel
