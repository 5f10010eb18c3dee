/*
 * Maps the "SkuReviewListPage" page name to the review activity; path routing is disabled because
 * tryRoute always returns null. The SKU id ("skuid") and area ("area") are both required, while
 * the SKU name defaults to an empty string. The intent also carries a landing-tab value of 1 along
 * with the SKU bean.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 评论列表页
 */
internal class AppSkuReviewPageRegex(routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {
    override val matchingPageName: Array<String>
        get() = arrayOf("SkuReviewListPage")

    override val regexString: String get() {
        return "none_matching_regex"
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return null
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()) {
            val skuName = routingParams.dataParams?.get("skuName")?.toString() ?: ""
            // Numeric text is normalised through Double, so "88.0" becomes "88"; unlike the
            // sibling routers, there is no try/catch here.
            val skuId = routingParams.dataParams?.get("skuid")?.toString()?.toDoubleOrNull()?.toInt()?.toString()
            // The area is read only when a SKU id was found, since without one the route is
            // rejected anyway.
            val areaStr = if (skuId != null) {
                routingParams.dataParams?.get("area")?.toString()?.takeIf { it.isNotBlank() }
            } else {
                null
            }
            if (skuId != null && areaStr != null) {
                AppPageRoutingIntent().apply {
                    putExtra(
                        "key_routing_path",
                        "/appui/community/ReviewDetailActivity"
                    )
                    putExtra(
                        "key_sku_info",
                        SkuRoutingParamBean.createBySkuBasicInfo(skuId, areaStr, skuName)
                    )
                    // Tab index 1 selects which tab the review page opens on; its meaning is
                    // defined by the receiving activity.
                    putExtra("key_page_landing_tab", 1)
                }
            } else {
                null
            }
        } else {
            null
        }
    }
}
