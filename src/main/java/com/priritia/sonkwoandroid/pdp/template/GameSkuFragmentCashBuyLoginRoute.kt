/*
 * Function object bound to one fragment that opens the simple login route in the cash-buy flow.
 */
package com.priritia.sonkwoandroid.pdp.template

import com.obnotro.base.router.routing

/**
 * Routes to the simple login screen for a bottom bar click.
 */
internal class GameSkuFragmentCashBuyLoginRoute(
    private val fragment: GameSkuFragment
) : (() -> Unit) {
    override fun invoke() {
        fragment.routing("/appui/login/SimpleLoginActivity")
    }
}
