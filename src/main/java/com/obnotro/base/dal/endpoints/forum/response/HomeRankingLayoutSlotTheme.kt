/*
 * Theme payload for a home ranking slot that maps custom_rankings onto rankingList, where both the
 * list and its entries may be null.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.RankingThemeBean

class HomeRankingLayoutSlotTheme(
    @SerializedName(value = "custom_rankings")
    val rankingList: List<RankingThemeBean?>? = null,
) : IEndpointModel
