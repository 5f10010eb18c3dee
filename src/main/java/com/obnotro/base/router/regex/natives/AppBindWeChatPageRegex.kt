/*
 * Turns a "/setting/bind" link with type=wechat, or a BindWechatPage page-name request, into an
 * intent for the third-party bind screen. Both routes set the same two extras: the routing path
 * and an AccountRoutingBean, with each route using its own factory. AppFollowOfficialPageRegex
 * uses the same path pattern but only claims it for type=wechat_official_account.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppBindWeChatPageRegex(
    routingParams: RoutingParams
) : BaseAppSimplePageRegex(routingParams) {

    override val regexString: String
        get() = "/setting/bind/?"

    override val matchingPageName: Array<String>
        get() = arrayOf("BindWechatPage")

    override fun tryRoute(): AppPageRoutingIntent? {
        if (matchResult == null) {
            return null
        }
        val type = routingParams.findFirstQueryValueByKey("type")
        // The comparison ignores case, so "WeChat" matches. A missing type or any other value
        // returns null.
        return if (type != null && "wechat".equals(type, true)) {
            AppPageRoutingIntent().apply {
                putExtra(
                    "key_routing_path",
                    "/appui/login/BindThirdPlatformActivity"
                )
                putExtra(
                    "key_account_params_info",
                    AccountRoutingBean.createByOpenBindWeChatFromSimple(false, false)
                )
            }
        } else {
            null
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        if (!isPageNameMatched()) {
            return null
        }
        val params = routingParams.dataParams
        // Only the presence of the key counts, so "isNeedBack" mapped to false still gives true. A
        // null dataParams gives false.
        val isNeedBack = params?.containsKey("isNeedBack") ?: false
        return AppPageRoutingIntent().apply {
            putExtra(
                "key_routing_path",
                "/appui/login/BindThirdPlatformActivity"
            )
            putExtra(
                "key_account_params_info",
                AccountRoutingBean.createByOpenBindWeChatFromRN(isNeedBack)
            )
        }
    }

}
