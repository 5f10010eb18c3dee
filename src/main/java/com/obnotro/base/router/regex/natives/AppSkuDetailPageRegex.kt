/*
 * Builds the routing intent for the native product detail page, either from a URL path or from a
 * page name with data parameters. tryRoute first uses the inherited matchResult for
 * "/sku/<digits>". If that yields no intent, it tries a "/lucky_bag/<digits>" path. In both path
 * cases the area comes from the host type. tryRouteByPageName reads the SKU id and area from
 * dataParams instead. Every branch returns null unless it has both a SKU id and an area string,
 * and all of them target the same container activity with a SkuRoutingParamBean extra.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroHostType
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 *
 * 原生商品详情页
 *
 */
internal class AppSkuDetailPageRegex(routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {

    override val matchingPageName: Array<String>
        get() = arrayOf("SkuDetailPage")

    override val regexString: String get() {
        return "/sku/(\\d+)(.json)?/?"
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            // Group 1 is the digit run, so "/sku/123.json" gives skuId "123"; the blank check only
            // matters if the group is empty.
            val skuId = it.groupValues.takeIf { groupValues -> groupValues.size > 1 }
                ?.get(1)?.takeIf { item -> item.isNotBlank() }
            // Only the native and HK host types map to an area; any other host makes this branch
            // return null.
            val areaStr = when (routingParams.obnotroHostType) {
                ObnotroHostType.OBNOTRO_NATIVE -> "native"
                ObnotroHostType.OBNOTRO_HK -> "abroad"
                else -> null
            }
            if (skuId != null && areaStr != null) {
                AppPageRoutingIntent().apply {
                    putExtra(
                        "key_routing_path",
                        "/appui/sku/DetailContainerActivity"
                    )
                    putExtra(
                        "key_sku_info",
                        SkuRoutingParamBean.createBySkuBasicInfo(skuId, areaStr)
                    )
                }
            } else {
                // A null here also falls through to the lucky_bag attempt below, not only a failed
                // match.
                null
            }
        } ?: run {
            // Runs when the inherited match is null or produced no intent; matchEntire requires
            // the whole matching path to fit, so a prefix or suffix makes it fail.
            val regex = Regex("/lucky_bag/(\\d+)(.json)?/?")
            val matchResult = regex.matchEntire(routingParams.matchingPath)
            matchResult?.let {
                val skuId = it.groupValues.takeIf { groupValues -> groupValues.size > 1 }
                    ?.get(1)?.takeIf { item -> item.isNotBlank() }
                val areaStr = when (routingParams.obnotroHostType) {
                    ObnotroHostType.OBNOTRO_NATIVE -> "native"
                    ObnotroHostType.OBNOTRO_HK -> "abroad"
                    else -> null
                }
                if (skuId != null && areaStr != null) {
                    AppPageRoutingIntent().apply {
                        putExtra(
                            "key_routing_path",
                            "/appui/sku/DetailContainerActivity"
                        )
                        putExtra(
                            "key_sku_info",
                            SkuRoutingParamBean.createBySkuBasicInfo(skuId, areaStr)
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
            // Going through Double lets a numeric value written as "123.0" (for example a parsed
            // JSON number) become "123"; non-numeric text becomes null.
            val skuId = try {
                routingParams.dataParams?.get("sku_id")?.toString()?.toDoubleOrNull()?.toInt()
                    ?.toString()?.let { item -> item.takeIf { it.isNotBlank() } }
            } catch (e: Exception) {
                null
            }
            // Unlike the path branches, the area is taken as given from "siteType" rather than
            // derived from the host type.
            val areaStr = routingParams.dataParams?.get("siteType")?.toString()
                ?.takeIf { it.isNotBlank() }

            if (skuId != null && areaStr != null) {
                AppPageRoutingIntent().apply {
                    putExtra(
                        "key_routing_path",
                        "/appui/sku/DetailContainerActivity"
                    )
                    putExtra(
                        "key_sku_info",
                        SkuRoutingParamBean.createBySkuBasicInfo(skuId, areaStr)
                    )
                }
            } else {
                null
            }
        } else {
            null
        }
    }
}
