/*
 * Opens the shopping cart page from the "CartPage" page name or from cart URLs, always with only
 * the routing path extra. tryRoute first uses the main /cart match and then falls back to a
 * separate /cart/peripheral check.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppShoppingCartPageRegex(override val routingParams: RoutingParams) :
    BaseAppSimplePageRegex(
        routingParams
    ) {

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (this.isPageNameMatched()) {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/cart/ShoppingCartActivityV3")
            }
        } else {
            null
        }
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return if (this.matchResult != null) {
            val type = this.routingParams.findFirstQueryValueByKey("type").orEmpty()
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/cart/ShoppingCartActivityV3")
                // 实体与虚拟购物车目前跳转同一页面
                when {
                    type == "physical" -> {
                    }

                    type == "virtual" -> {
                    }
                }
            }
        } else if ("/cart/peripheral/?".toRegex().matchEntire(routingParams.matchingPath!!) != null) {
            // Reached only when the main pattern failed. matchEntire requires the whole path to be
            // /cart/peripheral or /cart/peripheral/, and matchingPath must be non-null or the !!
            // throws.
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/cart/ShoppingCartActivityV3")
            }
        } else {
            null
        }
    }

    override val matchingPageName: Array<out String>?
        get() = arrayOf("CartPage")

    override val regexString: String
        get() = "/cart/?"
}
