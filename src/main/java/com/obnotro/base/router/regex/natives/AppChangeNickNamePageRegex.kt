/*
 * Routes a regex match to the random nickname change screen, adding only the routing path extra.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppChangeNickNamePageRegex(
    routingParams: RoutingParams
) : BaseAppSimplePageRegex(routingParams) {

    override val regexString: String
        get() = "none_matching_regex"

    override fun tryRoute(): AppPageRoutingIntent? {
        // With no match, no intent is built. Only the link route is overridden in this class.
        if (matchResult == null) {
            return null
        }
        return AppPageRoutingIntent().apply {
            putExtra(
                "key_routing_path",
                "/appui/settings/ChangeRandomNickNameActivity"
            )
        }
    }
}
