/*
 * Comment text from JSON key comment_cooked, with an Original and a PostModel, each of which may
 * be null.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class CommentXModel(
    @SerializedName("comment_cooked")
    val commentCooked: String? = null,
    val original: Original? = null,
    val post: PostModel? = null
):IEndpointModel
