/*
 * Suspending CartViewModelV3 extension that asks the repository for the fixed recommendation slot
 * GAME_BIGDATA in the NATIVE site area.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse

/**
 * 查询：推荐标题
 */
internal suspend fun CartViewModelV3.queryGameRecomTitle(): JavaApiResponse<QueryRecommendSlotByNameResponse> {
    val sae = SiteAreaEnum.NATIVE
    // Single-element list; queryGameBottomRecom makes the same call with CART_HINT instead.
    val list = arrayListOf(RecommendSlotEnum.GAME_BIGDATA)
    return repository.queryFixedRecommendSlot(sae, list)
}
