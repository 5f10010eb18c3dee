/*
 * Sends the /setting/points path or the IntegralListPage page name to the scoring detail activity.
 * Each route method returns null when its own kind of match fails, and otherwise returns an intent
 * carrying only the routing path.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 我的-积分明细页面路由
 */
class AppMyScoringDetailPageRegex(routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {

    override val regexString: String get() {
        // This is distinct from the bare /points pattern of the scoring page, which has no
        // /setting prefix.
        return "/setting/points/?"
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("IntegralListPage")
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/task/ScoringDetailActivity")
            }
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()){
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/task/ScoringDetailActivity")
            }
        }else null
    }
}
