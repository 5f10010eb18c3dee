/*
 * Gson fills this waterfall theme's single list of text links from JSON.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.TextLinkBean

/**
 * textLinks stays null when custom_text_and_links is missing.
 */
class LayoutHomeWaterFlowSlotTheme(
    @SerializedName("custom_text_and_links")
    val textLinks : List<TextLinkBean>? = null

):IEndpointModel
