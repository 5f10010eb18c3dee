/*
 * Gson reads the mixed items, the text links and the custom_more_exchange object of this theme
 * from JSON.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean
import com.obnotro.base.dal.endpoints.service.CustomMoreExchangeBean
import com.obnotro.base.dal.endpoints.service.TextLinkBean

/**
 * An absent key leaves its property null, and custom_more_exchange is exposed under the name
 * cornerAction.
 */
class LayoutHotGamesAppSlotTheme(

    @SerializedName("custom_mix")
    val customMixList:List<CustomMixBean>? = null,

    @SerializedName("custom_text_and_links")
    val textLinks:List<TextLinkBean>? = null,

    @SerializedName("custom_more_exchange")
    val cornerAction: CustomMoreExchangeBean? = null

): IEndpointModel
