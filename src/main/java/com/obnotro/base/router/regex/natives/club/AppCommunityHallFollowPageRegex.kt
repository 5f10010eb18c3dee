/*
 * Routes "/follow" or "/follow/" to the home activity on landing tab 311 when matchResult is
 * non-null, and returns null otherwise. It shares the activity path with the other hall routes and
 * differs only in the tab number.
 */
package com.obnotro.base.router.regex.natives.club

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppClubPageRegex

/**
 *@描述:  社群大厅-关注
 */
class AppCommunityHallFollowPageRegex(routingParams: RoutingParams) : BaseAppClubPageRegex(routingParams) {

    override val regexString: String get() {
        return "/follow/?"
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/home/MainActivity")
                putExtra("key_page_landing_tab", 311)
            }
        }
    }
}
