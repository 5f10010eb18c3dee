/*
 * Describes a hot slot's theme as three optional lists, text links, button links and mixed
 * entries, each read from a snake_case JSON key.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.BtnLinkChsBean
import com.obnotro.base.dal.endpoints.service.CustomMixBean
import com.obnotro.base.dal.endpoints.service.TextLinkChsBean

/**
 * A list absent from the response stays null rather than empty, so callers must check each one.
 */
class CommunityHotSlotTheme(
    @SerializedName("custom_text_and_links")
    val textLinks: List<TextLinkChsBean>? = null,
    @SerializedName("custom_buttons_and_links")
    val btnLinks: List<BtnLinkChsBean>? = null,
    @SerializedName("custom_mix")
    val customMixList: List<CustomMixBean>? = null,
) : IEndpointModel
