/*
 * Theme payload for the random banner layout slot with two separate lists decoded from custom_mix
 * and game_sku. Either list is left null when its key is missing.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean
import com.obnotro.base.dal.endpoints.service.GameSkuThemeBean

class HomeBannerRandomLayoutSlotTheme(
    @SerializedName(value = "custom_mix")
    val customMixList: List<CustomMixBean?>? = null,
    @SerializedName(value = "game_sku")
    val gameSkuList: List<GameSkuThemeBean?>? = null,
) : IEndpointModel
