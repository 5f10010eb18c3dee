/*
 * Handles a rush-buy click on the fragment. It records a purchase event, then picks the store host
 * from the SKU's site area and routes to that host's rush-buy page.
 */
package com.priritia.sonkwoandroid.pdp.template

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.router.routing
import com.priritia.sonkwoandroid.pdp.trackSkuPurchaseEvent

internal class GameSkuFragmentSecKilBuyRushBuyRoute(
    private val fragment: GameSkuFragment
) : (() -> Unit) {
    /**
     * The purchase event is tracked before routing, so it is recorded even if navigation fails.
     */
    override fun invoke() {
        fragment.trackSkuPurchaseEvent()
        // The when must cover every SiteAreaEnum value; adding a site area needs a new branch.
        val gameSkuUrl= when (fragment.viewModel.pdpBizData.siteArea) {
            // NATIVE and ABROAD differ only in host; the rush-buy path is the same for both.
            SiteAreaEnum.NATIVE -> {
                "https://www.store-cn.example/rush_buy"

            }
            SiteAreaEnum.ABROAD -> {
                "https://www.store-hk.example/rush_buy"


            }
        }
        fragment.routing(gameSkuUrl)
    }
}
