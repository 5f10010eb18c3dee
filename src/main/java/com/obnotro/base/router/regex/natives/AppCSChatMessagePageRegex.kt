/*
 * Opens the support chat screen from a SupportChatMsgPage page-name request, while the link route
 * always returns null. The order, SKU and site values from dataParams are packed into a
 * CSRoutingBean. Each value may be null when it is absent or unusable.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.CSRoutingBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppCSChatMessagePageRegex(
    routingParams: RoutingParams
) : BaseAppSimplePageRegex(routingParams) {

    override val regexString: String
        get() = "none_matching_regex"

    override val matchingPageName: Array<String>
        get() = arrayOf("SupportChatMsgPage")

    override fun tryRoute(): AppPageRoutingIntent? {
        return null
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        if (!isPageNameMatched()) {
            return null
        }
        // Numeric params are normalized to whole-number strings
        val orderId = try {
            // Parsing through Double accepts values that arrive as "12345.0". toLong then drops
            // the fraction, so "12345.0" becomes "12345", "12.9" becomes "12", and "abc" gives
            // null.
            val orderIdDouble = routingParams.dataParams?.get("order_id")?.toString()?.toDoubleOrNull()
            orderIdDouble?.toLong()?.toString()?.let { if (it.isBlank()) null else it }
        } catch (e: Exception) {
            null
        }
        val skuId = try {
            val skuIdDouble = routingParams.dataParams?.get("sku_id")?.toString()?.toDoubleOrNull()
            skuIdDouble?.toLong()?.toString()?.let { if (it.isBlank()) null else it }
        } catch (e: Exception) {
            null
        }
        // The site value is kept as text, and a blank value becomes null.
        val siteType = routingParams.dataParams?.get("siteType")?.toString()?.takeIf { it.isNotBlank() }
        return AppPageRoutingIntent().apply {
            putExtra(
                "key_routing_path",
                "/appui/cs/CSChatMessageActivity"
            )
            putExtra(
                "key_page_params_info",
                CSRoutingBean(siteType, skuId, orderId)
            )
        }
    }
}
