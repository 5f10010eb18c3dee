/*
 * Add-to-cart handler for a game SKU page. It either sends DLC items to a purchasability check or
 * toggles the cart state.
 */
package com.priritia.sonkwoandroid.pdp.template

import com.priritia.sonkwoandroid.pdp.DlcActionEnum
import com.priritia.sonkwoandroid.pdp.trackAddCartEvent

internal class GameSkuFragmentAddCartAction(
    private val fragment: GameSkuFragment
) : (() -> Unit) {
    /**
     * DLC items must pass a purchasability check before adding to cart, so that path skips
     * tracking and the direct cart toggle.
     */
    override fun invoke() {
        if (fragment.viewModel.pdpBizData.isGameDLC) {
            fragment.viewModel.checkDlcPurchasable(DlcActionEnum.ADD_CART)
        } else {
            fragment.trackAddCartEvent()
            // Passes the opposite of hasAddedCart, so a click adds when the item is absent and
            // removes it when present.
            fragment.viewModel.cartAction(!fragment.viewModel.pdpBizData.hasAddedCart)
        }
    }
}
