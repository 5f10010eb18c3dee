/*
 * Wish-button handler that tracks the click first, then asks the view model to flip the wish
 * state.
 */
package com.priritia.sonkwoandroid.pdp.template

import com.priritia.sonkwoandroid.pdp.trackWishEvent

internal class GameSkuFragmentAddWishAction(
    private val fragment: GameSkuFragment
) : (() -> Unit) {
    /**
     * Toggles the wish state, passing the desired new state and the current one.
     */
    override fun invoke() {
        fragment.trackWishEvent()
        // For example, when hasAddedWish is true, wishAction receives false and then true.
        fragment.viewModel.wishAction(!fragment.viewModel.pdpBizData.hasAddedWish, fragment.viewModel.pdpBizData.hasAddedWish)
    }
}
