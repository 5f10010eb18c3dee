/*
 * Wraps the list of CustomMixBean entries read from the custom_mix key.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean

/**
 * The list stays null, not empty, when the key is missing.
 */
class MineTopBgSlotTheme(
    @SerializedName("custom_mix")
    val customMixList:List<CustomMixBean>? = null
):IEndpointModel
