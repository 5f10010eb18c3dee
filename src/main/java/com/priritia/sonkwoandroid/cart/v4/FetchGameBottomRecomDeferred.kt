/*
 * Suspend extension on CartViewModelV4 that queries the single CART_HINT recommendation slot
 * through the repository and returns the response unchanged.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse

/**
 * 获取游戏底部推荐
 *
 * @return JavaApiResponse<QueryRecommendSlotByNameResponse>
 */
internal suspend fun CartViewModelV4.fetchGameBottomRecomDeferred(): JavaApiResponse<QueryRecommendSlotByNameResponse> {
    val slotEnumList: MutableList<RecommendSlotEnum> = arrayListOf(RecommendSlotEnum.CART_HINT)
    // The site area is fixed to NATIVE rather than passed in, unlike the cart queries.
    return repository.queryFixedRecommendSlot(SiteAreaEnum.NATIVE, slotEnumList)
}
