/*
 * Holds the user's experience value, read from the JSON key "xp", as a raw string.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class UserPointBean(
    @SerializedName("xp")
    val experience: String? = null,
) : IEndpointModel
