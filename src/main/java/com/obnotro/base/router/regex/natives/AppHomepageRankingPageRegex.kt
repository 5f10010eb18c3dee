/*
 * Opens the main screen on landing tab 13 from a "/rankings" link or a HomeRankingPage page-name
 * request, optionally preselecting a ranking tab id. The link route reads the id from the path,
 * and the page-name route reads it from rankingId. A missing id only leaves out
 * key_ranking_tab_id; it does not cancel the route.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppHomepageRankingPageRegex(
    routingParams: RoutingParams
) : BaseAppSimplePageRegex(routingParams) {

    /**
     * The first alternative captures a numeric id, so "/rankings/7" gives group 1 "7". The bare
     * "/rankings/" form matches the second alternative, leaving group 1 empty.
     */
    override val regexString: String
        get() = "/rankings/(\\d+)/?|/rankings/?"

    override val matchingPageName: Array<String>
        get() = arrayOf("HomeRankingPage")


    override fun tryRoute(): AppPageRoutingIntent? {
        val result = matchResult ?: return null
        return AppPageRoutingIntent().apply {
            putExtra(
                "key_routing_path",
                "/appui/home/MainActivity"
            )
            putExtra(
                "key_page_landing_tab",
                13
            )
            val groupValues = result.groupValues.takeIf { groupList -> groupList.size > 1 }

            // Kotlin reports an unmatched group as an empty string, and isNotBlank filters it out
            // so no empty id is put.
            groupValues?.getOrNull(1)?.takeIf { it.isNotBlank() }?.let {
                putExtra(
                    "key_ranking_tab_id",
                    it
                )
            }
        }
    }


    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (!isPageNameMatched()) {
            return null
        } else {
            val rankingId = try {
                // A value such as 7.0 becomes "7". A non-numeric value leaves rankingId null.
                routingParams.dataParams?.get("rankingId")?.toString()?.toDoubleOrNull()?.toInt()?.toString()?.takeIf { it.isNotBlank() }
            } catch (e: Exception) {
                null
            }
            AppPageRoutingIntent().apply {
                putExtra(
                    "key_routing_path",
                    "/appui/home/MainActivity"
                )
                putExtra(
                    "key_page_landing_tab",
                    13
                )
                if (!rankingId.isNullOrBlank()) {
                    putExtra(
                        "key_ranking_tab_id",
                        rankingId
                    )
                }

            }
        }
    }

}
