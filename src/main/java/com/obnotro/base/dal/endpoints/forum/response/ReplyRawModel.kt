/*
 * Nested reply data inside ReplyModel: the text, plus the PostModel read from JSON key "headline".
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class ReplyRawModel(
    @SerializedName("content")
    val replyStr: String? = null,

    @SerializedName("headline")
    val srcPost: PostModel? = null
) : IEndpointModel
