/*
 * Opens the sign-in calendar page either from the "SignInCalendarPage" page name or from a matched
 * /checkin URL. Both routes build the same intent carrying only the routing path, and each returns
 * null when its own match failed.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppSignInPageRegex(override val routingParams: RoutingParams) :
    BaseAppSimplePageRegex(
        routingParams
    ) {

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (this.isPageNameMatched()) {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/sign/SignInCalendarActivity")
            }
        } else {
            null
        }
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return if (this.matchResult == null) {
            null
        } else {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/sign/SignInCalendarActivity")
            }
        }
    }

    /**
     * Accepts "/checkin" with or without a trailing slash.
     */
    override val regexString: String
        get() = "/checkin/?"

    override val matchingPageName: Array<out String>?
        get() = arrayOf("SignInCalendarPage")
}
