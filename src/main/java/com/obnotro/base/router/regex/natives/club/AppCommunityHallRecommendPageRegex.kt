/*
 * Routes any of three alternatives to the home activity on landing tab 312: a bare slash, "/home"
 * or "/app_club_homereco", each with an optional trailing slash. A null matchResult short-circuits
 * to null.
 */
package com.obnotro.base.router.regex.natives.club

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppClubPageRegex

/**
 *@描述:  社群大厅-推荐 路由 正则
 */
class AppCommunityHallRecommendPageRegex(routingParams: RoutingParams) : BaseAppClubPageRegex(routingParams) {

    override val regexString: String get() {
        return "/?|/home/?|/app_club_homereco/?"
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.run {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/home/MainActivity")
                putExtra("key_page_landing_tab", 312)
            }
        }
    }
}
