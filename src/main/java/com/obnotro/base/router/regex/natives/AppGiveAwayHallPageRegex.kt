/*
 * Opens the give-away hall screen for a prezzie id and a site, from either a "/prezzie/<digits>"
 * link or a GiveAwayHallPage page-name request. Each route returns null as soon as the id or the
 * site cannot be resolved. Otherwise it packs both into a GiveAwayRoutingParamBean. The link route
 * resolves the site from the source query through SiteAreaEnum and passes its key, while the
 * page-name route passes the siteType text unchanged.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.GiveAwayRoutingParamBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppGiveAwayHallPageRegex(
    routingParams: RoutingParams
) : BaseAppSimplePageRegex(routingParams) {

    override val regexString: String
        get() = "/prezzie/(\\d+)/?"

    override val matchingPageName: Array<String>
        get() = arrayOf("GiveAwayHallPage")

    override fun tryRoute(): AppPageRoutingIntent? {
        val result = matchResult ?: return null
        val groupValues = result.groupValues.takeIf { it.size > 1 } ?: return null
        // Group 1 holds the digits, so "/prezzie/42/" gives "42".
        val prezzieId = groupValues.getOrNull(1)?.takeIf { it.isNotBlank() } ?: return null
        val source = routingParams.findFirstQueryValueByKey("source")
        // A null result from parseSiteAlias cancels the route.
        val siteType = SiteAreaEnum.parseSiteAlias(source, true) ?: return null
        return AppPageRoutingIntent().apply {
            putExtra(
                "key_routing_path",
                "/appui/mall/GiveAwayHallActivity"
            )
            putExtra(
                "key_give_away_info",
                GiveAwayRoutingParamBean.createByBasicInfo(siteType.key, prezzieId)
            )
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        if (!isPageNameMatched()) {
            return null
        }
        val giveAwayId = try {
            // Ids may arrive as 42.0, which becomes "42". Kotlin's Double.toInt clamps values
            // outside the Int range.
            routingParams.dataParams?.get("giveAwayId")?.toString()?.toDoubleOrNull()?.toInt()?.toString()?.takeIf { it.isNotBlank() }
        } catch (e: Exception) {
            null
        } ?: return null
        val siteType = routingParams.dataParams?.get("siteType")?.toString()?.takeIf { !it.isNullOrBlank() } ?: return null
        return AppPageRoutingIntent().apply {
            putExtra(
                "key_routing_path",
                "/appui/mall/GiveAwayHallActivity"
            )
            putExtra(
                "key_give_away_info",
                GiveAwayRoutingParamBean.createByBasicInfo(siteType, giveAwayId)
            )
        }
    }

}
