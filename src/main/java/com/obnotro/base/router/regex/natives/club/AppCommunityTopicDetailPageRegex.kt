/*
 * Builds a topic detail intent either from a "/topic/<digits>" deeplink or from the
 * "CommunityTopicDetailPage" page name with a topicId data parameter. Both routes target the same
 * activity and id key. The deeplink route always lands on tab 2, while the page-name route picks
 * the tab from changeTab. Each returns null when it cannot obtain an id.
 */
package com.obnotro.base.router.regex.natives.club

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppClubPageRegex

class AppCommunityTopicDetailPageRegex(routingParams: RoutingParams) : BaseAppClubPageRegex(routingParams) {

    override val regexString: String get() {
        return "/topic/(\\d+)/?"
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("CommunityTopicDetailPage")
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            // Group 1 holds the digits, and a blank group yields null rather than an intent
            // without a topic id.
            it.groupValues.takeIf { groups -> groups.size > 1 }
                ?.get(1)?.takeIf { v -> v.isNotBlank() }
                ?.let { dynamicId ->
                    AppPageRoutingIntent().apply {
                        putExtra("key_routing_path", "/appui/community/TopicDetailActivity")
                        putExtra("key_topic_id", dynamicId)
                        putExtra("key_page_landing_tab", 2)
                    }
                }
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()) {

            // topicId may arrive as a number like "12.0", so normalize it to an integer string
            val topicId = try {
                // For example, "12.0" parses to 12.0 and becomes "12", and "12.7" is truncated to
                // "12". A non-numeric value gives null, so the method returns null.
                routingParams.dataParams?.get("topicId")?.toString()?.toDoubleOrNull()?.toInt()?.toString()?.takeIf { v ->
                    v.isNotBlank()
                }
            } catch (e: Exception) {
                null
            } ?: return null

            val changeTab = routingParams.dataParams?.get("changeTab")?.toString() ?: ""

            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/community/TopicDetailActivity")
                putExtra("key_topic_id", topicId)

                // Only "hot" selects tab 1. "new", any other value and a missing changeTab, which
                // becomes an empty string, all give tab 2.
                putExtra(
                    "key_page_landing_tab",
                    when (changeTab) {
                        "hot" -> {
                            1
                        }

                        "new" -> {
                            2
                        }

                        else -> {
                            2
                        }
                    }
                )
            }
        } else {
            null
        }
    }
}
