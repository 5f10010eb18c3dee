/*
 * Builds the routing intent for an order's payment page, either from a URL path that carries the
 * order number or from a page name with data params. tryRoute takes the order id from the path
 * match, derives the area from the host type and reads cate from the query. tryRouteByPageName
 * reads orderId, area, cate and two flags from dataParams instead. Both paths put a
 * PaymentRoutingParamBean under key_order_pay_info with the same routing path, but only the URL
 * path also sets an animation type.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingAnimationEnum
import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroHostType
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex
import java.io.Serializable

/**
 * App支付页面正则匹配
 * @param routingParams RoutingParams 对象，路由参数类
 */
class AppPaymentPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {
    override val regexString: String get() {
        // Group 1 captures digits only, so "/orders/123/checkout/" yields "123". The trailing
        // slash is optional.
        return "/orders/(\\d+)/checkout/?"
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("ChoosePaymentPage")
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        // The group is used only when the match has it and it isn't blank. Otherwise the chain
        // ends in null and no intent is built.
        return matchResult?.groupValues?.takeIf { it.size > 1 }?.get(1)?.ifBlank { null }
            ?.let { orderId ->
                val obnotroHostType = when (routingParams.obnotroHostType) {
                    // Only these two host types produce a route. Any other value makes tryRoute
                    // itself return null through the non-local return inside let.
                    ObnotroHostType.OBNOTRO_HK -> "abroad"
                    ObnotroHostType.OBNOTRO_NATIVE -> "native"
                    else -> return null
                }
                val area = obnotroHostType
                // cate is passed to the bean unchecked, unlike orderId and area.
                val cate = routingParams.findFirstQueryValueByKey(
                    "cate"
                )
                // 其余参数使用默认值
                val paymentParams = PaymentRoutingParamBean(
                    siteArea = area,
                    orderId = orderId,
                    cate = cate
                )
                AppPageRoutingIntent().also {
                    it.putExtra(
                        "key_routing_path", "/appui/order/PaymentActivity2"
                    )
                    // The cast requires the bean to be Serializable. tryRouteByPageName uses the
                    // same key, so the receiving page reads one extra either way.
                    it.putExtra("key_order_pay_info", paymentParams as Serializable)
                    // Only the URL route sets the bottom-in animation. The page-name route leaves
                    // this extra out.
                    it.putExtra(
                        "key_page_routing_animated_type",
                        RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE.type
                    )
                }
            }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        if (isPageNameMatched()) {
            // Parsing through BigDecimal accepts numeric values such as 123.0 and turns them into
            // "123", also beyond the Int range; a non-numeric value gives null, so no route is made.
            val orderId = routingParams.dataParams?.get("orderId")
                ?.toString()?.toBigDecimalOrNull()?.toBigInteger()?.toString()
            // A missing or blank area counts as absent, so no route is made.
            val area = routingParams.dataParams?.get("area")
                ?.toString()?.ifBlank { null }
            // Both values are required. If either is null, control falls through to the final
            // return null.
            if (null != area && null != orderId) {
                val cate = routingParams.dataParams?.get("cate")?.toString()
                // String.toBoolean is true only for "true", ignoring case. Any other text or a
                // missing key gives false.
                val disableSuccessPageShow =
                    routingParams.dataParams?.get("disableSuccessPageShow")
                        ?.toString()?.toBoolean() ?: false
                val disableToDetailAfterRetain =
                    routingParams.dataParams?.get("disableToDetailAfterRetain")
                        ?.toString()?.toBoolean() ?: false
                val paymentParams = PaymentRoutingParamBean(
                    siteArea = area,
                    orderId = orderId,
                    cate = cate,
                    disableSuccessPageShow = disableSuccessPageShow,
                    disableToDetailAfterRetain = disableToDetailAfterRetain
                )
                return AppPageRoutingIntent().also {
                    it.putExtra(
                        "key_routing_path", "/appui/order/PaymentActivity2"
                    )
                    it.putExtra("key_order_pay_info", paymentParams as Serializable)
                }
            }
        }
        return null
    }
}
