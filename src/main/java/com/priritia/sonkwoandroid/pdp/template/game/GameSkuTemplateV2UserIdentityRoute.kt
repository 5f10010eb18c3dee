/*
 * When invoked, opens the user identity screen from the page's context, and does nothing if the
 * page has no context.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.toUserIdentity

internal class GameSkuTemplateV2UserIdentityRoute(
    private val page: GameSkuTemplateV2
) : () -> Unit {

    override fun invoke() {
        page.getPageContext()?.let {
            it.toUserIdentity()
        }
    }

}
