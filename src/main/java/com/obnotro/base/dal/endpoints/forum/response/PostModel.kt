/*
 * Post entry that adds an imageUrl field to what IdTitleFieldBean supplies; the URL stays null
 * when absent.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.IdTitleFieldBean

class PostModel(
    @SerializedName("imageUrl")
    val imageUrl: String? = null
) : IdTitleFieldBean()
