/*
 * Function object bound to one fragment that opens the simple login route when invoked, with no
 * extra arguments.
 */
package com.priritia.sonkwoandroid.pdp.template

import com.obnotro.base.router.routing

/**
 * Routes to the simple login screen from the hardware configuration entry.
 */
internal class GameSkuFragmentHardwareConfigurationLoginRoute(
    private val fragment: GameSkuFragment
) : (() -> Unit) {
    override fun invoke() {
        fragment.routing("/appui/login/SimpleLoginActivity")
    }
}
