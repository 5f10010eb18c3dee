/*
 * Routes to the slot SKU list page from a URL path carrying a numeric slot id, or from the page
 * name RecomSlotDetailPage with a slotId data param. Both routes put a SlotRoutingParamBean as a
 * Serializable under key_page_params_info next to the same routing path. The two routes differ in
 * validation: the URL route needs a non-blank captured id, while the page-name route accepts any
 * value.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.SlotRoutingParamBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.intent.ObnotroRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex
import java.io.Serializable

/**
 * App推荐槽位详情页面正则匹配
 * @param routingParams RoutingParams 对象，路由参数类
 */
class AppRecomSlotDetailPageRegex(routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {
    override val regexString: String get() {
        // "/moreskus/42" captures "42". A trailing slash is optional.
        return "/moreskus/(\\d+)/?"
    }
    
    override val matchingPageName: Array<String> get() {
        return arrayOf("RecomSlotDetailPage")
    }
    
    /**
     * The declared type is ObnotroRoutingIntent, yet the value returned is an
     * AppPageRoutingIntent, which must therefore be a subtype.
     */
    override fun tryRoute(): ObnotroRoutingIntent? {
        // A missing or blank group ends the chain in null, so no intent is built.
        return matchResult?.groupValues?.takeIf { it.size > 1 }?.get(1)?.ifBlank { null }
            ?.let { slotId ->
                AppPageRoutingIntent().also {
                    it.putExtra(
                        "key_routing_path",
                        "/appui/slot/ShowMoreSlotSkusActivity"
                    )
                    it.putExtra(
                        "key_page_params_info", SlotRoutingParamBean(
                            slotId
                        ) as Serializable
                    )
                }
            }
    }
    
    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        val slotId = if (isPageNameMatched()) {
            // Unlike the URL route, a missing slotId is not rejected. It becomes "", and any
            // non-numeric text passes through as is.
            routingParams.dataParams?.get("slotId")?.toString() ?: ""
        } else {
            // This return leaves the method at once when the page name doesn't match.
            return null
        }
        return AppPageRoutingIntent().also {
            it.putExtra(
                "key_routing_path",
                "/appui/slot/ShowMoreSlotSkusActivity"
            )
            // The bean wraps only the slot id string.
            it.putExtra(
                "key_page_params_info", SlotRoutingParamBean(
                    slotId
                ) as Serializable
            )
        }
    }
}
