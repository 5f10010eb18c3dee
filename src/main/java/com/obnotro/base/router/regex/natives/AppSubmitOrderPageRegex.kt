/*
 * Builds the intent for the popup submit-order page. tryRoute works from a "/cart/confirm" URL and
 * its query string, and tryRouteByPageName works from "PopupSubmitOrderPage" with dataParams. Both
 * fill a SubmitOrderRoutingParamBean and target the same activity. Only the URL route adds a
 * bottom-in animation and passes a points-redeem id. The URL route needs a supported host type, a
 * "cate" value, and either SKU ids or a points-redeem id. The page-name route needs SKU ids, a
 * site type, a category and an order type.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.constans.SubmitOrderTypeEnum
import com.obnotro.base.router.RoutingAnimationEnum
import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroHostType
import com.obnotro.base.router.bean.SubmitOrderRoutingParamBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 提交订单页路径
 */
internal class AppSubmitOrderPageRegex(routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {
    override val matchingPageName: Array<String>
        get() = arrayOf("PopupSubmitOrderPage")

    override val regexString: String get() {
        return "/cart/confirm/?"
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        // Each return@let null exits only this lambda, so tryRoute returns null for that request.
        return matchResult?.let {
            val areaStr = when (routingParams.obnotroHostType) {
                ObnotroHostType.OBNOTRO_NATIVE -> "native"
                ObnotroHostType.OBNOTRO_HK -> "abroad"
                else -> return@let null
            }
            val cate = routingParams.findFirstQueryValueByKey("cate")?.takeIf { it.isNotBlank() }
                ?: return@let null
            // A missing "type" defaults to a cart order. "oneclick" and "points_pay" are
            // translated into enum type strings, and any other value is passed through unchanged.
            val originType = routingParams.findFirstQueryValueByKey("type") ?: SubmitOrderTypeEnum.CART_ORDER.type
            val type = if (originType == "oneclick") {
                SubmitOrderTypeEnum.ONE_CLICK_ORDER.type
            } else if (originType == "points_pay") {
                SubmitOrderTypeEnum.POINT_ORDER.type
            } else {
                originType
            }
            // "sku_ids[]" may repeat, so all of its values are collected rather than only the
            // first.
            val skuIds = routingParams.findAllQueryValuesByKey("sku_ids[]")
            val pointRedeemsId = routingParams.findFirstQueryValueByKey("point_redeems_id")
            // A points-redeem order can have no SKU ids, but a request with neither field cannot
            // be submitted.
            if (pointRedeemsId.isNullOrBlank() && skuIds.isNullOrEmpty()) {
                return@let null
            }
            // quantitys[] 为空时回退读取 quantity
            val quantitys =
                routingParams.findAllQueryValuesByKey("quantitys[]")?.mapNotNull { count ->
                    count.toIntOrNull()
                }?.takeIf {
                    // If "quantitys[]" is absent or none of its values parse (for example ["x"]),
                    // the "quantity" key is used instead. With ?a=2&a=x style input such as
                    // "quantitys[]=2&quantitys[]=x", the result is [2]. If both keys are missing,
                    // the list stays null.
                    it.isNotEmpty()
                } ?: routingParams.findAllQueryValuesByKey("quantity")
                    ?.mapNotNull { count ->
                        count.toIntOrNull()
                    }
            val submitOrderBean = SubmitOrderRoutingParamBean(
                submitSiteArea = areaStr,
                submitSkuCate = cate,
                submitOrderType = type,
                submitSkuIdList = skuIds ?: listOf(),
                pointRedeemId = pointRedeemsId ?: "",
                submitSkuCountList = quantitys,
            )
            AppPageRoutingIntent().apply {
                putExtra(
                    "key_routing_path",
                    "/appui/order/PopupSubmitOrderActivity"
                )
                putExtra("key_submit_order_info", submitOrderBean)
                // The animation extra is set only on this URL route; the page-name route below
                // leaves it out.
                putExtra(
                    "key_page_routing_animated_type",
                    RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE.type
                )
            }
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()) {
            // "12.0" becomes "12". Non-numeric entries are dropped, and an empty list is treated
            // as absent, which stops the route.
            val skuIds: List<String>? = try {
                (routingParams.dataParams?.get("skuIds") as? List<*>)?.mapNotNull { 
                    it.toString().toDoubleOrNull()?.toInt()?.toString() 
                }?.takeIf { it.isNotEmpty() }
            } catch (e: Exception) {
                null
            }
            if (skuIds == null) {
                return null
            }
            // Counts are optional: unparsable or missing counts fall back to an empty list, so
            // they may not line up one-to-one with skuIds.
            val skuCounts: List<Int>? = try {
                (routingParams.dataParams?.get("skuCounts") as? List<*>)?.mapNotNull { 
                    it.toString().toDoubleOrNull()?.toInt() 
                }?.takeIf { it.isNotEmpty() }
            } catch (e: Exception) {
                null
            }
            var skuCountList = skuCounts ?: listOf()
            val areaStr = routingParams.dataParams?.get("siteType")?.toString()?.takeIf { it.isNotBlank() }
            val skuCate = routingParams.dataParams?.get("skuCate")?.toString()?.takeIf { it.isNotBlank() }
            val orderType = routingParams.dataParams?.get("orderType")?.toString()?.takeIf { it.isNotBlank() }
            // All three string parameters must be present and non-blank; the area is used exactly
            // as given, without any host-type mapping.
            if (areaStr != null && skuCate != null && orderType != null) {
                AppPageRoutingIntent().apply {
                    putExtra("key_routing_path", "/appui/order/PopupSubmitOrderActivity")
                    val bean = SubmitOrderRoutingParamBean(
                        submitSiteArea = areaStr,
                        submitSkuCate = skuCate,
                        submitOrderType = orderType,
                        submitSkuIdList = skuIds,
                        submitSkuCountList = skuCountList,
                    )
                    putExtra("key_submit_order_info", bean)
                }
            } else {
                null
            }
        } else {
            null
        }
    }
}
