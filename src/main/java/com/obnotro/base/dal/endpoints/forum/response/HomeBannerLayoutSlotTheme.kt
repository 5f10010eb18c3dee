/*
 * Theme payload for a home banner layout slot that maps custom_pictures_and_links onto
 * pictureLinks, where both the list and its entries may be null.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.PictureLinkBean

class HomeBannerLayoutSlotTheme(
    @SerializedName(value = "custom_pictures_and_links")
    val pictureLinks: List<PictureLinkBean?>? = null,
) : IEndpointModel
