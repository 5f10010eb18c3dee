/*
 * Builds a new RecommendSlotViewModel on every invocation, so each caller gets its own
 * recommendation-slot instance rather than a shared one.
 */
package com.priritia.sonkwoandroid.mall.give

import com.priritia.sonkwoandroid.slot.RecommendSlotViewModel

/**
 * # RecommendSlotViewModelProvider
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.recommendSlotViewModel]
 *     > # 功能
 *     推荐位
 *
 */
object RecommendSlotViewModelProvider:()-> RecommendSlotViewModel {

    override fun invoke(): RecommendSlotViewModel {
        return RecommendSlotViewModel()
    }
}
