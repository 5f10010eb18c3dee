/*
 * Handles the bottom bar buy click for the template host: it records the purchase event, then asks
 * the view model to start the purchase.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import com.priritia.sonkwoandroid.pdp.trackSkuPurchaseEvent

/** BottomBar 购买回调 */
internal class BottomBarSecKilBuySkuPurchase(private val host: GameSkuTemplateV2) : () -> Unit {
    override fun invoke() {
        // Tracks the purchase before it starts, so the event is recorded even if buying fails.
        host.trackSkuPurchaseEvent()
        host.viewModel.skuPurchase()
    }
}
