/*
 * Opens the user identity flow from the host's page context. The elvis to Unit does nothing when
 * that context is null.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.toUserIdentity

/** BottomBar 身份验证回调 */
internal class BottomBarSecKilBuyUserIdentity(private val host: GameSkuTemplateV2) : () -> Unit {
    override fun invoke() = host.getPageContext()?.toUserIdentity() ?: Unit
}
