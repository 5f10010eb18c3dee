/*
 * Purchase handler for the game SKU page. A DLC item only runs a purchasability check with the
 * cash-buy action. Any other item is tracked and then bought directly through the view model.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import com.priritia.sonkwoandroid.pdp.DlcActionEnum
import com.priritia.sonkwoandroid.pdp.trackSkuPurchaseEvent

internal class GameSkuTemplateV2PurchaseAction(
    private val page: GameSkuTemplateV2
) : () -> Unit {

    override fun invoke() {
        if (page.viewModel.pdpBizData.isGameDLC) {
            page.viewModel.checkDlcPurchasable(action = DlcActionEnum.CASH_BUY)
        } else {
            page.trackSkuPurchaseEvent()
            page.viewModel.skuPurchase()
        }
    }

}
