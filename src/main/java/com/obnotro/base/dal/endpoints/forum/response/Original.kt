/*
 * Wraps the comment_cooked string, exposed to Kotlin code as commentCooked.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class Original(
    @SerializedName(value = "comment_cooked") val commentCooked: String? = null
) : IEndpointModel
