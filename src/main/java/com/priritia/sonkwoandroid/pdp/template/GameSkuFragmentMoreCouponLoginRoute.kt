/*
 * Routes from the coupon entry to the login screen through the router of the fragment it was built
 * with.
 */
package com.priritia.sonkwoandroid.pdp.template

import com.obnotro.base.router.routing

/**
 * Sends the user to the simple login screen from the coupon entry.
 */
internal class GameSkuFragmentMoreCouponLoginRoute(
    private val fragment: GameSkuFragment
) : (() -> Unit) {
    override fun invoke() {
        fragment.routing("/appui/login/SimpleLoginActivity")
    }
}
