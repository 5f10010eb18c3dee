/*
 * Holds a slot theme's picture-and-link entries, which Gson reads from the
 * custom_pictures_and_links JSON field.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.PictureLinkBean

class LayoutHomeIconAppSlotTheme(
    @SerializedName("custom_pictures_and_links")
    val pictureLinks: List<PictureLinkBean>? = null
) : IEndpointModel
