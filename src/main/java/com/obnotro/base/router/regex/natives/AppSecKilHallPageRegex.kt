/*
 * Maps the "SecKillHallPage" page name and /rush_buy URLs to the seckill hall page, carrying the
 * site area in a SecKilRoutingBean. The page-name route takes the area from dataParams, while the
 * URL route derives it from the host type.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroHostType
import com.obnotro.base.router.bean.SecKilRoutingBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppSecKilHallPageRegex(override val routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {
    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (this.isPageNameMatched()) {
            // A missing or blank "area" makes the whole method return null instead of opening the
            // hall without an area.
            val area =
                this.routingParams.dataParams?.get("area")?.toString().takeIf { !it.isNullOrBlank() }
                    ?: return null
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/sku/SecKilHallActivity")
                putExtra(
                    "key_sec_kil_info",
                    SecKilRoutingBean(
                        secKilSiteArea = area
                    )
                )
            }
        } else {
            null
        }
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return if (this.matchResult == null) {
            null
        } else {
            val obnotroHostType = this.routingParams.obnotroHostType
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/sku/SecKilHallActivity")
                putExtra(
                    "key_sec_kil_info",
                    SecKilRoutingBean(
                        secKilSiteArea = when (obnotroHostType) {
                            ObnotroHostType.OBNOTRO_NATIVE -> {
                                "native"
                            }

                            ObnotroHostType.OBNOTRO_HK -> {
                                "abroad"
                            }

                            else -> return null
                        }
                    )
                )
            }
        }
    }

    /**
     * Matches "/rush_buy" with or without a trailing slash.
     */
    override val regexString: String
        get() = "/rush_buy/?"

    override val matchingPageName: Array<out String>?
        get() = arrayOf("SecKillHallPage")
}
