/*
 * Function object that, when invoked, routes the page to the simple login screen.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import com.obnotro.base.router.routing

internal class GameSkuTemplateV2LoginRoute(
    private val page: GameSkuTemplateV2
) : () -> Unit {

    override fun invoke() {
        page.routing("/appui/login/SimpleLoginActivity")
    }

}
