/*
 * Routes the store virtual-goods link to the main activity on landing tab 23. It forwards a
 * category id when the query carries one.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 商城虚拟页面路由
 */
class AppMallVirtualPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {
    override val regexString: String get() {
        return "(?:/store)?/virtuality/?"
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        matchResult ?: return null

        return AppPageRoutingIntent().apply {
            putExtra("key_routing_path", "/appui/home/MainActivity")
            putExtra("key_page_landing_tab", 23)
            // A missing or blank category_id adds no extra, so ?category_id= with an empty value
            // leaves the virtual tab id unset.
            routingParams.findFirstQueryValueByKey("category_id")?.takeIf { it.isNotBlank() }?.let {
                putExtra("key_mall_virtual_tab_id", it)
            }
        }
    }
}
