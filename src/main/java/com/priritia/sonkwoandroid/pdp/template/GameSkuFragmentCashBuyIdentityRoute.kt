/*
 * Function object that, in the cash-buy flow, sends the user from the game SKU fragment to the
 * identity screen.
 */
package com.priritia.sonkwoandroid.pdp.template

import androidx.core.os.bundleOf
import com.obnotro.base.router.routing

/**
 * Opens identity verification, passing that the user is not yet identified.
 */
internal class GameSkuFragmentCashBuyIdentityRoute(
    private val fragment: GameSkuFragment
) : (() -> Unit) {
    override fun invoke() {
        fragment.routing(
            "/appui/login/IdentityActivity",
            bundleOf("isIdentified" to false)
        )
    }
}
