package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.MultiLanguageValueBean

/**
 * 购物车提示
 */
class CartHintSlotTheme(
    @SerializedName("custom_word")
    val title: MultiLanguageValueBean? = null,
) : IEndpointModel {
}
