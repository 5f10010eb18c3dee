/*
 * Suspend extension on CartViewModelV4 that queries the single GAME_BIGDATA recommendation slot
 * through the repository, matching the bottom-recommendation fetch except for the slot.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse

/**
 * 获取游戏推荐标题
 *
 * @return JavaApiResponse<QueryRecommendSlotByNameResponse>
 */
internal suspend fun CartViewModelV4.fetchGameRecomTitleDeferred(): JavaApiResponse<QueryRecommendSlotByNameResponse> {
    val slotEnumList: MutableList<RecommendSlotEnum> = arrayListOf(RecommendSlotEnum.GAME_BIGDATA)
    // The site area is hardcoded to NATIVE, so callers cannot choose it.
    return repository.queryFixedRecommendSlot(SiteAreaEnum.NATIVE, slotEnumList)
}
