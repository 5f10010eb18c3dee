/*
 * Routes the /setting/info path or the BaseInfoPage page name to the base info settings activity.
 * Both route methods build the same one-extra intent and return null when their own match fails.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 我的-基本信息
 */
class AppMyBaseInfoPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {
    override val regexString: String get() {
        // Only the trailing slash is optional, so both /setting/info and /setting/info/ fit.
        return "/setting/info/?"
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("BaseInfoPage")
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        matchResult ?: return null
        return AppPageRoutingIntent().apply {
            putExtra("key_routing_path","/appui/settings/BaseInfoActivity")
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()) {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/settings/BaseInfoActivity")
            }
        } else {
            null
        }
    }
}
