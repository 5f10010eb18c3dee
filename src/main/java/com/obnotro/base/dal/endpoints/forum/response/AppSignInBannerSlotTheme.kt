/*
 * Slot theme that reads the custom_pictures_and_links JSON array into textLinks, whose elements
 * are PictureLinkBean, or null when absent.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.PictureLinkBean

class AppSignInBannerSlotTheme(
    @SerializedName("custom_pictures_and_links")
    val textLinks: List<PictureLinkBean>? = null,
) : IEndpointModel
