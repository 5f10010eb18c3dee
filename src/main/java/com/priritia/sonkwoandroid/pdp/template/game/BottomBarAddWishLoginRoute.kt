/*
 * Routes the host to the simple login page whenever this no-argument callback is invoked.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import com.obnotro.base.router.routing

/** BottomBar 登录回调 */
internal class BottomBarAddWishLoginRoute(private val host: GameSkuTemplateV2) : () -> Unit {
    override fun invoke() = host.routing("/appui/login/SimpleLoginActivity")
}
