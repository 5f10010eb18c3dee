/*
 * Maps the "/activities" link to the main screen with landing tab value 12. Several routes lead to
 * MainActivity and differ only in this tab value.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppHomepageActivitiesPageRegex(
    routingParams: RoutingParams
) : BaseAppSimplePageRegex(routingParams) {

    override val regexString: String
        get() = "/activities/?"

    override fun tryRoute(): AppPageRoutingIntent? {
        // Returns null when the link did not match.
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
                12
            )
        }

    }

}
