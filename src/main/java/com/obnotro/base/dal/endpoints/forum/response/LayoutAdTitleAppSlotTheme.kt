/*
 * Gson fills the custom_mix and custom_text_and_links lists of this slot theme from JSON.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean
import com.obnotro.base.dal.endpoints.service.TextLinkBean

/**
 * Either list stays null when its key is absent from the JSON.
 */
class LayoutAdTitleAppSlotTheme(

    @SerializedName("custom_mix")
    val customMixList:List<CustomMixBean>? = null,

    @SerializedName("custom_text_and_links")
    val textLinks:List<TextLinkBean>? = null

): IEndpointModel
