/*
 * Flash sale slot theme that combines four optional parts: text links, picture links, game SKU
 * entries and a single custom_more_exchange object exposed as cornerAction.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMoreExchangeBean
import com.obnotro.base.dal.endpoints.service.GameSkuThemeBean
import com.obnotro.base.dal.endpoints.service.PictureLinkBean
import com.obnotro.base.dal.endpoints.service.TextLinkBean

/**
 * Gson fills only the keys present in the response, so any mix of these four properties can be
 * null, and callers must check each one.
 */
class HomeFlashSaleLayoutSlotTheme(
    @SerializedName(value = "custom_text_and_links")
    val textLinks: List<TextLinkBean?>? = null,
    @SerializedName(value = "custom_pictures_and_links")
    val pictureLinks: List<PictureLinkBean?>? = null,
    @SerializedName(value = "game_sku")
    val gameSkuList: List<GameSkuThemeBean?>? = null,
    @SerializedName(value = "custom_more_exchange")
    val cornerAction: CustomMoreExchangeBean? = null,
) : IEndpointModel
