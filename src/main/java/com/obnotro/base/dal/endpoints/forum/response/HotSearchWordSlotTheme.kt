/*
 * Older hot search slot theme that lists custom_text_and_links entries; it is marked deprecated,
 * so any code that uses it gets a compiler warning.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.TextLinkBean

@Deprecated(message = "v6.31.0版本废弃旧版热搜")
class HotSearchWordSlotTheme (
    @SerializedName(value = "custom_text_and_links")
    val textLinks: List<TextLinkBean?>? = null,
) : IEndpointModel
