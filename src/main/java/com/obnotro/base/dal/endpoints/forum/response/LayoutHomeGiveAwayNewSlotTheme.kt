package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomFreeGiftBean
import com.obnotro.base.dal.endpoints.service.CustomMixBean

/**
 * 首页三方 CDKEY 赠送
 */
class LayoutHomeGiveAwayNewSlotTheme(
    @SerializedName("custom_mix")
    val customMixList: List<CustomMixBean>? = null,

    @SerializedName("custom_free_gift")
    val customFreeGiftList: List<CustomFreeGiftBean>? = null,
) : IEndpointModel
