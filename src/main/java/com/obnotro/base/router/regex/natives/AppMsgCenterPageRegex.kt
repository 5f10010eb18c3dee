/*
 * Opens the new message center from the /messages path or the MessageCenterPage page name. It also
 * opens it from the older /notifications path when that path's type query is message. tryRoute
 * tries the primary pattern first and falls back to the old path only when matchResult is null.
 * Every successful branch yields the same single-extra intent.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroHostType
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppClubPageRegex

class AppMsgCenterPageRegex(routingParams: RoutingParams) :
    BaseAppClubPageRegex(routingParams) {
    override val regexString: String get() {
        return "/messages/?"
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("MessageCenterPage")
    }

    override val supportedObnotroHostType: List<ObnotroHostType> get() {
        // Accepts both the simple and the club host types.
        return ObnotroHostType.simpleAndClubHostType
    }


    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/msg/NewMessageCenterActivity")
            }
        } ?: this.let {
            // 旧路径 /notifications?type=message 同样进入消息中心
            val oldPathResult = "/notifications/?".toRegex().matchEntire(routingParams.matchingPath)
            oldPathResult ?: return@let null
            val queryType = routingParams.findFirstQueryValueByKey("type").orEmpty()
            // A missing type becomes an empty string and, like type=at, makes this fallback return
            // null.
            val typeMsgValidResult = if (queryType == "message"){
                oldPathResult
            } else {
                null
            }
            typeMsgValidResult?.let {
                AppPageRoutingIntent().apply {
                    putExtra("key_routing_path","/appui/msg/NewMessageCenterActivity")
                }
            }
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()){
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/msg/NewMessageCenterActivity")
            }
        }else null
    }
}
