/*
 * Sends the home recommend link and HomeMainPage page-name requests to the main screen with
 * landing tab value 11. Both routes build the same intent.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppHomepageRecommendRegex(
    routingParams: RoutingParams
) : BaseAppSimplePageRegex(routingParams) {

    /**
     * The first alternative can match an empty string or a lone "/". The second matches
     * "/app_homereco" with an optional trailing slash.
     */
    override val regexString: String
        get() = "(?:/?)|(?:/app_homereco/?)"

    override val matchingPageName: Array<String>
        get() = arrayOf("HomeMainPage")

    override fun tryRoute(): AppPageRoutingIntent? {
        // A null matchResult returns null before any extras are set.
        if (matchResult == null) {
            return null
        }
        return AppPageRoutingIntent().apply {
            putExtra(
                "key_routing_path",
                "/appui/home/MainActivity"
            )
            putExtra(
                "key_page_landing_tab",
                11
            )
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (!isPageNameMatched()) {
            null
        } else AppPageRoutingIntent().apply {
            putExtra(
                "key_routing_path",
                "/appui/home/MainActivity"
            )
            putExtra(
                "key_page_landing_tab",
                11
            )
        }
    }

}
