/*
 * Slot theme that reads the custom_text_and_links JSON array into textLinks, a list of
 * TextLinkBean or null.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.TextLinkBean

class AppNewUserSlotTheme(
    @SerializedName("custom_text_and_links")
    val textLinks: List<TextLinkBean>? = null,
) : IEndpointModel
