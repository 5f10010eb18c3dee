/*
 * Pair of icon strings; Gson reads JSON unClickIcon into stateOffIcon and clickedIcon into
 * stateOnIcon.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class ActiveIconModel(
    @SerializedName("unClickIcon")
    val stateOffIcon: String? = null,
    @SerializedName("clickedIcon")
    val stateOnIcon: String? = null,
) : IEndpointModel
