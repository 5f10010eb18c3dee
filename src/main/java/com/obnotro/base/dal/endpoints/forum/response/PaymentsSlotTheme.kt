/*
 * Wraps the TextLinkBean list under custom_text_and_links, the same shape as
 * NoticeLayoutSlotTheme.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.TextLinkBean

/**
 * The list stays null when the key is absent.
 */
class PaymentsSlotTheme(
    @SerializedName("custom_text_and_links")
    val textLinks:List<TextLinkBean> ?= null
):IEndpointModel
