package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.TextLinkBean

/**
 * 主题：文字链接列表
 */
class BigDataHomeGameAppLayoutSlotTheme(
    @SerializedName("custom_text_and_links")
    val textLinks: List<TextLinkBean>? = null,
):
    IEndpointModel
