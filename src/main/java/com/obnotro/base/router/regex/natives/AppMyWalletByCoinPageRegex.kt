/*
 * Routes the /coins path or the BuyCoinPage page name to the wallet activity. Only the page-name
 * route also passes a WalletRoutingParamBean, built from the disableToSuccessPayPage entry of
 * dataParams. The path route sends the bare routing path.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.WalletRoutingParamBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 我的钱包通过物币充值节点路由
 */
class AppMyWalletByCoinPageRegex(routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {
    override val regexString: String get() {
        return "/coins/?"
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("BuyCoinPage")
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/wallet/MyWalletActivityV2")

            }
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()){
            // The value is turned into a string and parsed with toBoolean, which is true only for
            // "true" in any case. A Boolean true or "TRUE" gives true, while "1", "yes", a missing
            // entry or null dataParams give false.
            val disableToSuccessPayPage =
                routingParams.dataParams?.get("disableToSuccessPayPage")?.toString()?.toBoolean()?: false
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/wallet/MyWalletActivityV2")
                putExtra("key_page_params_info",WalletRoutingParamBean(disableToSuccessPayPage))
            }
        }else{
            null
        }

    }
}
