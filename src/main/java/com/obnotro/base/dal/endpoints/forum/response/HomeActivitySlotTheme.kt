/*
 * Theme payload for a home activity slot that reads the custom_mix array, where both the list and
 * each entry may be null.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean

class HomeActivitySlotTheme(
    @SerializedName(value = "custom_mix")
    val customMixList: List<CustomMixBean?>? = null,
) : IEndpointModel
