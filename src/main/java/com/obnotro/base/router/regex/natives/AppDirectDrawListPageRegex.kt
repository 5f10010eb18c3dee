/*
 * Sends "/lottery_activity" links, with or without a trailing slash, to the direct draw list
 * screen, adding only the routing path.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppDirectDrawListPageRegex(
    routingParams: RoutingParams
) : BaseAppSimplePageRegex(routingParams) {

    override val regexString: String
        get() = "/lottery_activity/?"

    /**
     * No page names are listed, so page-name routing here depends on how isPageNameMatched treats
     * an empty array.
     */
    override val matchingPageName: Array<String>
        get() = arrayOf()

    override fun tryRoute(): AppPageRoutingIntent? {
        return if (matchResult == null) {
            null
        } else AppPageRoutingIntent().apply {
            putExtra("key_routing_path", "/appui/directDraw/DirectDrawListActivity")
        }
    }

    /**
     * Builds the same path-only intent as tryRoute.
     */
    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (!isPageNameMatched()) {
            null
        } else AppPageRoutingIntent().apply {
            putExtra("key_routing_path", "/appui/directDraw/DirectDrawListActivity")
        }
    }

}
