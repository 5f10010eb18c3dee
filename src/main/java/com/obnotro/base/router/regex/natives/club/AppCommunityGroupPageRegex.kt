/*
 * Maps a "/groups" deeplink path, with or without a trailing slash, to an intent that opens the
 * home activity on landing tab 32 once the base class reports a match. No captured values are
 * read.
 */
package com.obnotro.base.router.regex.natives.club

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppClubPageRegex

/**
 *@描述:  社群-分组管理界面 路由 正则
 */
class AppCommunityGroupPageRegex(routingParams: RoutingParams) : BaseAppClubPageRegex(routingParams) {

    override val regexString: String get() {
        return "/groups/?"
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/home/MainActivity")
                putExtra("key_page_landing_tab", 32)
            }
        }
    }
}
