/*
 * Wraps the TextLinkBean list read from custom_text_and_links, the same key and type that
 * PaymentsSlotTheme reads.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.TextLinkBean

class NoticeLayoutSlotTheme(
    @SerializedName("custom_text_and_links")
    val textLinks:List<TextLinkBean> ?= null
): IEndpointModel
