/*
 * Describes one selectable feedback option, with the id and name JSON keys renamed to optionId and
 * optionName.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class GamePlatformFeedbackDataModel(
    @SerializedName("id")
    val optionId: String? = null,
    @SerializedName("name")
    val optionName: String? = null
    ): IEndpointModel
