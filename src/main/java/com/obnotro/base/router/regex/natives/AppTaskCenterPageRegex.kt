/*
 * Routes requests to the task center activity. It handles a "/task" path, a "/users/<digits>" path
 * whose "type" query is "task" or "generaltask", and the "TaskCenterPage" page name. The supported
 * host types are narrowed to ObnotroHostType.simpleAndClubHostType instead of the inherited
 * default. Every successful route produces an intent with only the routing path extra.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroHostType
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 任务列表页
 */
internal class AppTaskCenterPageRegex(routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {
    override val matchingPageName: Array<String>
        get() = arrayOf("TaskCenterPage")

    override val regexString: String get() {
        return "/task/?"
    }

    override val supportedObnotroHostType: List<ObnotroHostType>
        get() = ObnotroHostType.simpleAndClubHostType

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra(
                    "key_routing_path",
                    "/appui/task/TaskCenterActivityV3"
                )
            }
        } ?: run {
            // Reached only when the inherited match is null. The numeric user segment is matched
            // but not used; only the query type decides whether the route applies.
            val regex = Regex("/users/(\\d+)/?")
            regex.matchEntire(routingParams.matchingPath)?.let {
                // A missing "type" becomes an empty string, which matches neither accepted value,
                // so the result is null.
                val jumpType = routingParams.findFirstQueryValueByKey("type") ?: ""
                // isFlag holds the match result when the type is accepted and null otherwise, so
                // it works only as a yes/no test.
                val isFlag = when {
                    jumpType == "task" || jumpType == "generaltask" -> {
                        it
                    }

                    else -> {
                        null
                    }
                }
                if (isFlag != null) {
                    AppPageRoutingIntent().apply {
                        putExtra(
                            "key_routing_path",
                            "/appui/task/TaskCenterActivityV3"
                        )
                    }
                } else {
                    null
                }
            }
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()) {
            // The page-name route needs no data parameters.
            AppPageRoutingIntent().apply {
                putExtra(
                    "key_routing_path",
                    "/appui/task/TaskCenterActivityV3"
                )
            }
        } else {
            null
        }
    }
}
