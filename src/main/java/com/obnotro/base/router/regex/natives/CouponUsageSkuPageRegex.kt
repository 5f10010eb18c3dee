/*
 * Routes to the screen listing the SKUs a coupon can be used on, building a CouponRoutingBean from
 * a site key and a coupon id. The URL route is strict: it needs both the numeric id from
 * /vouchers/<digits>/skus and an area query value that resolves to a SiteAreaEnum, and otherwise
 * returns null. The page-name route is lenient and always produces an intent, filling missing
 * values with empty strings.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.CouponRoutingBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * APP 用户优惠卷可用商品 页正则
 */
class CouponUsageSkuPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            val couponId = it.groupValues.takeIf { it.size > 1 }?.get(1)?.takeIf { it.isNotBlank() }
            val siteType = routingParams.findFirstQueryValueByKey("area")?.let {
                // The area value is tried first as a site alias and then as a key; if neither
                // resolves, siteType is null and no intent is built.
                SiteAreaEnum.parseSiteAlias(it) ?: SiteAreaEnum.parseKey(it)
            }
            if (siteType != null && couponId != null) {
                AppPageRoutingIntent().apply {
                    putExtra("key_routing_path", "/appui/coupon/CouponUsageSkuActivity")
                    putExtra("key_coupon_info", CouponRoutingBean(siteType.key, couponId))
                }
            }else null
        }
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("CouponUsageSkuPage")
    }

    override val regexString: String get() {
        return "/vouchers/(\\d+)/skus/?"
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return  if (isPageNameMatched()) {
            val couponId = try {
                // A numeric couponId such as "5.0" becomes "5"; a missing or non-numeric value
                // yields null and later an empty id.
                routingParams.dataParams?.get("couponId")?.toString()?.toDoubleOrNull()?.toInt()?.toString()?.takeIf { it.isNotBlank() }
            } catch (_: Exception) { null }
            val siteType = routingParams.dataParams?.get("siteType")?.toString()?.takeIf { it.isNotBlank() }
            return AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/coupon/CouponUsageSkuActivity")
                putExtra("key_coupon_info", CouponRoutingBean(siteType ?: "",couponId ?: ""))
            }
        }else null
    }

}
