/*
 * Theme payload for a hot search SKU slot that reads the game_sku array into a nullable list with
 * nullable entries.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.GameSkuThemeBean

class HotSearchSkuSlotTheme(
    @SerializedName(value = "game_sku")
    val gameSkuList: List<GameSkuThemeBean?>? = null,
) : IEndpointModel
