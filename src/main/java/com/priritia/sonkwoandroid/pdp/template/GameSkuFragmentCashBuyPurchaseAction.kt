/*
 * Cash-buy handler for a game SKU page that picks between a DLC purchasability check and a direct
 * purchase.
 */
package com.priritia.sonkwoandroid.pdp.template

import com.priritia.sonkwoandroid.pdp.DlcActionEnum
import com.priritia.sonkwoandroid.pdp.trackSkuPurchaseEvent

internal class GameSkuFragmentCashBuyPurchaseAction(
    private val fragment: GameSkuFragment
) : (() -> Unit) {
    /**
     * DLC items go through the purchasability check for cash buy; other SKUs are tracked and
     * bought directly.
     */
    override fun invoke() {
        if (fragment.viewModel.pdpBizData.isGameDLC) {
            fragment.viewModel.checkDlcPurchasable(DlcActionEnum.CASH_BUY)
        } else {
            fragment.trackSkuPurchaseEvent()
            // Tracking runs before skuPurchase, so the event is recorded even if the purchase call
            // fails.
            fragment.viewModel.skuPurchase()
        }
    }
}
