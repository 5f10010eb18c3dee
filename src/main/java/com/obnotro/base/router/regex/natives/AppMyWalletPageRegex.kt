/*
 * Opens the wallet activity for the wallet paths or the WalletPage page name, with both route
 * methods building the same single-extra intent.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 我的钱包页面路由
 */
class AppMyWalletPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {

    override val regexString: String get() {
        // An optional /setting prefix is followed by /wallet or /wallet/new, each with an optional
        // trailing slash. So /wallet, /setting/wallet/ and /setting/wallet/new all fit.
        return "(?:/setting)?(?:/wallet/?|/wallet/new/?)"
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("WalletPage")
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/wallet/MyWalletActivityV2")
            }
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
       return if (isPageNameMatched()) {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/wallet/MyWalletActivityV2")
            }
        } else {
             null
        }
    }
}
