/*
 * Gson model for a three-column slot theme that holds custom text-link entries and custom mix
 * entries. Either list is null when its JSON key is missing.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean
import com.obnotro.base.dal.endpoints.service.TextLinkBean

class ThreeColumnFixedRandomLayoutSlotTheme(
    @SerializedName("custom_text_and_links")
    val textLinks: List<TextLinkBean>? = null,
    @SerializedName("custom_mix")
    val customMixList: List<CustomMixBean>? = null
): IEndpointModel
