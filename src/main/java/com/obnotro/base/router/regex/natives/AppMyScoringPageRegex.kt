/*
 * Routes the /points path or the IntegralPage page name to the scoring activity. It builds an
 * intent with only the routing path, and each route method returns null when its own check fails.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 我的-积分页面页面路由
 */
class AppMyScoringPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {
    override val regexString: String get() {
        // With no prefix this fits /points and /points/, while /setting/points belongs to the
        // scoring detail pattern.
        return "/points/?"
    }


    override val matchingPageName: Array<String> get() {
        return arrayOf("IntegralPage")
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        matchResult ?: return null
        return AppPageRoutingIntent().apply {
            putExtra("key_routing_path","/appui/task/MyScoringActivity")
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()) {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/task/MyScoringActivity")
            }
        } else {
            null
        }
    }
}
