/*
 * Wraps a slot theme's custom_text_and_links list of text-link entries, which is null when the key
 * is absent.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.TextLinkBean

class GameBigDataSlotTheme(
        @SerializedName("custom_text_and_links")
        val textLinks: List<TextLinkBean>? = null
    ): IEndpointModel
