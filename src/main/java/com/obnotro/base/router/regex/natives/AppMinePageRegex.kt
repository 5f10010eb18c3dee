/*
 * Sends both the /setting path and the HomeMePage page name to the main activity on landing tab 4.
 * The two route methods build identical intents, so a change to the target must be made in both.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 我的页面页面路由
 */
class AppMinePageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {
    override val regexString: String get() {
        // Only a trailing slash is optional, so longer paths such as /setting/info do not fit this
        // pattern as a whole.
        return "/setting/?"
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("HomeMePage")
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        matchResult ?: return null
        return AppPageRoutingIntent().apply {
            putExtra("key_routing_path","/appui/home/MainActivity")
            putExtra("key_page_landing_tab",4)
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        // Returns null unless the base class reports a page-name match.
        return if (isPageNameMatched()){
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/home/MainActivity")
                putExtra("key_page_landing_tab",4)
            }
        }else null
    }
}
