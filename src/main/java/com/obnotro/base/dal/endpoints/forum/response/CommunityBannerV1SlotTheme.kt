package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean

/**
 * banner
 */
class CommunityBannerV1SlotTheme(
    @SerializedName("custom_mix")
    val customMixList: List<CustomMixBean>? = null
):IEndpointModel
