/*
 * Handles the bottom bar add-to-cart click for the template host. DLC items go through a
 * purchasability check keyed by ADD_CART, and other items go straight to tracking and the cart
 * call.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import com.priritia.sonkwoandroid.pdp.DlcActionEnum
import com.priritia.sonkwoandroid.pdp.trackAddCartEvent

/** BottomBar 加入购物车回调 */
internal class BottomBarAddCart(private val host: GameSkuTemplateV2) : () -> Unit {
    override fun invoke() {
        // A DLC is checked for purchasability first; tracking and the cart call happen later in
        // that flow.
        if (host.viewModel.pdpBizData.isGameDLC) {
            host.viewModel.checkDlcPurchasable(DlcActionEnum.ADD_CART)
        } else {
            host.trackAddCartEvent()
            host.viewModel.cartAction(addToCart = true)
        }
    }
}
