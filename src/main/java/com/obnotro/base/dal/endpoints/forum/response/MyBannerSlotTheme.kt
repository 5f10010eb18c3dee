/*
 * Wraps the PictureLinkBean list found under custom_pictures_and_links, exposed as textLinks.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.PictureLinkBean

/**
 * The list stays null, not empty, when the key is missing.
 */
class MyBannerSlotTheme(
    @SerializedName("custom_pictures_and_links")
    val textLinks:List<PictureLinkBean>? = null
):IEndpointModel
