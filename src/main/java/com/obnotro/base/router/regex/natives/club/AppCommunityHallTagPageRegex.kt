/*
 * Opens the home activity on landing tab 314 for "/hallTag" paths and adds the tag id only when
 * digits follow it.
 */
package com.obnotro.base.router.regex.natives.club

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppClubPageRegex

class AppCommunityHallTagPageRegex(routingParams: RoutingParams) : BaseAppClubPageRegex(routingParams) {

    override val regexString: String get() {
        return "/hallTag/(\\d+)/?|/hallTag/?"
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/home/MainActivity")
                putExtra("key_page_landing_tab", 314)

                // Kotlin fills an unmatched group with an empty string, so "/hallTag/15" yields
                // "15" while "/hallTag/" yields "", and the blank check drops the extra.
                val groupId = it.groupValues.takeIf { groups -> groups.size > 1 }?.get(1)?.takeIf { v -> v.isNotBlank() }

                groupId?.let { gid ->
                    putExtra("key_community_hall_tag_id", gid)
                }
            }
        }
    }
}
