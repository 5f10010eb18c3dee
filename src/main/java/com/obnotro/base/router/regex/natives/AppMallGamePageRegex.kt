/*
 * Sends store links and HomeShopPage page-name requests to the main screen with landing tab value
 * 21. Both routes build the same intent.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppMallGamePageRegex(
    routingParams: RoutingParams
) : BaseAppSimplePageRegex(routingParams) {

    /**
     * Matches "/store" and "/store/", and also "/store/game" with an optional trailing slash.
     */
    override val regexString: String
        get() = "/store(?:/?|/game/?)"

    override val matchingPageName: Array<String>
        get() = arrayOf("HomeShopPage")

    override fun tryRoute(): AppPageRoutingIntent? {
        return if (matchResult == null) {
            null
        } else {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/home/MainActivity")
                // Only this tab value sets this route apart from the other routes to MainActivity.
                putExtra("key_page_landing_tab", 21)
            }
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (!isPageNameMatched()) {
            null
        } else AppPageRoutingIntent().apply {
            putExtra("key_routing_path", "/appui/home/MainActivity")
            putExtra("key_page_landing_tab", 21)
        }
    }

}
