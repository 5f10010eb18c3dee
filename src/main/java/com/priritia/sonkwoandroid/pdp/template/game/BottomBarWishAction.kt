/*
 * Toggles the wish list state for the host's SKU. It records a wish event first, then hands the
 * view model both the wanted state and the current one.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import com.priritia.sonkwoandroid.pdp.trackWishEvent

/** BottomBar 愿望列表回调 */
internal class BottomBarWishAction(private val host: GameSkuTemplateV2) : () -> Unit {
    override fun invoke() {
        host.trackWishEvent()
        // Passes the inverse of the current wish state plus the current state, e.g. false gives
        // (true, false).
        host.viewModel.wishAction(!host.viewModel.pdpBizData.hasAddedWish, host.viewModel.pdpBizData.hasAddedWish)
    }
}
