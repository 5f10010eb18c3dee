/*
 * Turns a matched /setting/redeem URL, with or without a trailing slash, into an intent for the
 * gift-card redemption activity. The intent carries only the routing path and no other parameters.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * APP 兑换礼品卡 页正则
 */
class RedeemGiftPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {


    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/task/RedeemGiftActivity")
            }
        }
    }

    override val regexString: String get() {
        return "/setting/redeem/?"
    }

}
