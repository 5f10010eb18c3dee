/*
 * Banner slot theme that reads custom_pictures_and_links; the property is named textLinks although
 * its entries are PictureLinkBean objects.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.PictureLinkBean

class HomeBannerSlotTheme(
    @SerializedName(value = "custom_pictures_and_links")
    val textLinks: List<PictureLinkBean?>? = null,
) : IEndpointModel
