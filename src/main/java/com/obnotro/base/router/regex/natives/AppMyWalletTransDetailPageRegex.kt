/*
 * Routes the /setting/wallet/details path or the WalletDetailPage page name to the wallet detail
 * activity. Each route method returns null when its own match fails.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 我的钱包流水明细页面路由
 */
class AppMyWalletTransDetailPageRegex(routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {
    override val regexString: String get() {
        // Unlike the wallet pattern, the /setting prefix is required here and only the trailing
        // slash is optional, so /setting/wallet/details/ fits but /wallet/details does not.
        return "/setting/wallet/details/?"
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("WalletDetailPage")
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/wallet/WalletDetailActivity")
            }
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()) {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/wallet/WalletDetailActivity")
            }
        } else null
    }
}
