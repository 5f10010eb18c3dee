/*
 * Gets a slot's preset pixel height by calling getSlotPresetHeightPx, an extension that is only in
 * scope inside the view model.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum

internal class SlotPresetHeightLookup(
    private val viewModel: HomeRecommendViewModelV2,
) : (RecommendSlotEnum) -> Int? {
    override fun invoke(slot: RecommendSlotEnum): Int? {
        return with(viewModel) { slot.getSlotPresetHeightPx() }
    }
}
