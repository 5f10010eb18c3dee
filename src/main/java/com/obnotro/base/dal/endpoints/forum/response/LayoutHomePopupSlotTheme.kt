/*
 * Gson fills this popup theme's list of pictures with links from JSON.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.PictureLinkBean

/**
 * pictureLinks stays null when custom_pictures_and_links is absent.
 */
class LayoutHomePopupSlotTheme(

    @SerializedName("custom_pictures_and_links")
    val pictureLinks:List<PictureLinkBean>? = null

): IEndpointModel
