/*
 * Routes the "AddGoodsPage" page name to the coupon's usable-products activity. URL routing is
 * disabled here: the regex string is a placeholder and tryRoute returns null. Once the page name
 * matches, tryRouteByPageName reads the coupon id, target coupon id, area, preselected SKU ids and
 * cart-button flag from dataParams, and packs them into a CouponRoutingBean. No parameter is
 * required, so a matched name always yields an intent.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.CouponRoutingBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 优惠券可用商品页
 */
internal class AppSkuPieceCouponPageRegex(routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {
    override val matchingPageName: Array<String>
        get() = arrayOf("AddGoodsPage")

    override val regexString: String get() {
        return "none_matching_regex"
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return null
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()) {
            val couponId = try {
                // "45.0" becomes "45"; a missing or non-numeric value leaves couponId null, which
                // is passed on as is.
                routingParams.dataParams?.get("couponId")?.toString()?.toDoubleOrNull()?.toInt()?.toString()
                    ?.takeIf { it.isNotBlank() }
            } catch (e: Exception) {
                null
            }
            val areaStr = routingParams.dataParams?.get("siteType")?.toString()?.takeIf { it.isNotBlank() }
            val targetCouponId = try {
                routingParams.dataParams?.get("targetCouponId")?.toString()?.toDoubleOrNull()?.toInt()?.toString()?.takeIf { it.isNotBlank() }
            } catch (e: Exception) {
                null
            }
            // Only a List value is accepted. Entries that are not numeric are dropped, so ["1",
            // "x", "2.0"] gives ["1", "2"]. An empty result becomes null.
            val skuIds: List<String>? = try {
                (routingParams.dataParams?.get("skuIds") as? List<*>)?.mapNotNull { 
                    it.toString().toDoubleOrNull()?.toInt()?.toString() 
                }?.takeIf { it.isNotEmpty() }
            } catch (e: Exception) {
                null
            }
            // String.toBoolean is true only for "true" in any case, so "yes" gives false; only an
            // absent key keeps the default of true.
            val showCartBtn = routingParams.dataParams?.get("showCartBtn")?.toString()?.toBoolean() ?: true
            
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/coupon/CouponUsageSkuActivity")
                putExtra("key_coupon_info", CouponRoutingBean(
                    couponArea = areaStr ?: "",
                    couponId = couponId,
                    pieceTargetCouponId = targetCouponId,
                    preCheckedSkuIds = skuIds,
                    withCartBtn = showCartBtn
                ))
            }
        } else {
            null
        }
    }
}
