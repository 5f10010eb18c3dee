/*
 * Sends the store peripheral link to the main activity on landing tab 22 when the base class
 * reports a path match.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 商城周边页面路由
 */
class AppMallRoundPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {
    override val regexString: String get() {
        // The /store prefix and the trailing slash are optional, so /peripheral and
        // /store/peripheral/ both fit.
        return "(?:/store)?/peripheral/?"
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        matchResult ?: return null

        return AppPageRoutingIntent().apply {
            putExtra("key_routing_path", "/appui/home/MainActivity")
            putExtra("key_page_landing_tab", 22)
        }
    }
}
