/*
 * Suspending CartViewModelV3 extension that asks the repository for the fixed recommendation slot
 * CART_HINT in the NATIVE site area.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse

/**
 * 查询底部推荐位
 */
internal suspend fun CartViewModelV3.queryGameBottomRecom(): JavaApiResponse<QueryRecommendSlotByNameResponse> {
    val sae = SiteAreaEnum.NATIVE
    // The request list holds only CART_HINT, and the site area is fixed, so the call takes no
    // input.
    val list = arrayListOf(RecommendSlotEnum.CART_HINT)
    return repository.queryFixedRecommendSlot(sae, list)
}
