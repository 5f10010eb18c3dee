/*
 * Opens the topic square activity from either a "/topic" deeplink or the "SelectTopicPage" page
 * name. The scenes type records the source: 1 for the deeplink route and 2 for the page-name
 * route. Neither route reads captured groups or data parameters.
 */
package com.obnotro.base.router.regex.natives.club

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppClubPageRegex

class AppCommunityTopicSquarePageRegex(routingParams: RoutingParams) : BaseAppClubPageRegex(routingParams) {

    override val regexString: String get() {
        return "/topic/?"
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("SelectTopicPage")
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/community/TopicSquareActivity")
                putExtra("key_scenes_type", 1)
            }
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()) {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/community/TopicSquareActivity")
                // The scenes type is the only difference from the intent built by the deeplink
                // route.
                putExtra("key_scenes_type", 2)
            }
        } else {
            null
        }
    }
}
