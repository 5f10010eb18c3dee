/*
 * Routes sign-in links and LoginPage page-name requests to the simple login screen, setting only
 * the routing path.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppLoginPageRegex(
    routingParams: RoutingParams
) : BaseAppSimplePageRegex(routingParams) {

    /**
     * The "/ac" prefix and the trailing slash are both optional, so "/sign_in" and "/ac/sign_in/"
     * both match.
     */
    override val regexString: String
        get() = "(/ac)?/sign_in/?"

    override val matchingPageName: Array<String>
        get() = arrayOf("LoginPage")

    override fun tryRoute(): AppPageRoutingIntent? {
        return if (matchResult == null) {
            null
        } else AppPageRoutingIntent().apply {
            putExtra("key_routing_path", "/appui/login/SimpleLoginActivity")
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        // Builds the same intent as tryRoute.
        return if (!isPageNameMatched()) {
            null
        } else AppPageRoutingIntent().apply {
            putExtra("key_routing_path", "/appui/login/SimpleLoginActivity")
        }
    }

}
