package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum

/**
 * 根据slotName获取游戏推荐标题
 */
internal suspend fun CartViewModel.fetchGameRecomTitle() =
    repository.queryFixedRecommendSlot(
        apiSite = SiteAreaEnum.NATIVE,
        recommendSlots = arrayListOf(RecommendSlotEnum.GAME_BIGDATA)
    )
