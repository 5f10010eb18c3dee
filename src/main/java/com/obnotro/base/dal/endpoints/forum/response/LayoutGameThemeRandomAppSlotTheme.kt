/*
 * Gson reads four optional JSON parts of this slot theme: game SKU items, mixed custom items, text
 * links and the custom_more_exchange object.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean
import com.obnotro.base.dal.endpoints.service.CustomMoreExchangeBean
import com.obnotro.base.dal.endpoints.service.GameSkuThemeBean
import com.obnotro.base.dal.endpoints.service.TextLinkBean

/**
 * Every property defaults to null, so a missing key leaves it null, and the custom_more_exchange
 * key lands in cornerAction.
 */
class LayoutGameThemeRandomAppSlotTheme(
    @SerializedName("game_sku")
    val gameSkuList: List<GameSkuThemeBean>? = null,

    @SerializedName("custom_mix")
    val customMixList: List<CustomMixBean>? = null,

    @SerializedName("custom_text_and_links")
    val textLinks: List<TextLinkBean>? = null,

    @SerializedName("custom_more_exchange")
    val cornerAction: CustomMoreExchangeBean? = null

): IEndpointModel
