/*
 * A navigation slot theme that carries only the mixed entry list from the custom_mix key.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean

class CommunityNaviSlotTheme(
    @SerializedName("custom_mix")
    val customMixList: List<CustomMixBean>? = null,
) : IEndpointModel
