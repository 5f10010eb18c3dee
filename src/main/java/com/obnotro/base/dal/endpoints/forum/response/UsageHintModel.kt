/*
 * Wraps a single hint string read from the JSON key "value". It is null when the key is missing.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class UsageHintModel(
    @SerializedName("value")
    val hintStr: String? = null
) : IEndpointModel
