/*
 * Turns either a matching deeplink or a configured page name into an intent for the shared RN
 * container activity. The page name, regex, login flag and back-press flag are supplied through
 * the constructor and passed on unchanged. Both routes put the login flag under the same key. They
 * differ in how the page parameters are packed: the deeplink route sends the raw source URL, while
 * the page-name route sends the data parameters.
 */
package com.obnotro.base.router.regex.rn

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.RNRoutingParamBean
import com.obnotro.base.router.intent.RNPageRoutingIntent
import com.obnotro.base.router.regex.BaseRNPageRegex

/**
 * @description: rn通用页面路由配置正则校验类
 */
class RNPageCommonRegex(
    routingParams: RoutingParams,
    pageName: String,
    val matchRegex: String?,
    val needLogin: Boolean,
    val needReceiveBackPressedEvent: Boolean,
) : BaseRNPageRegex(routingParams) {

    val pageName: String

    init {
        this.pageName = pageName
    }

    override val regexString: String? get() = matchRegex

    override val matchingPageName: Array<String> get() {
        return arrayOf(this.pageName)
    }

    override fun tryRoute(): RNPageRoutingIntent? {
        return matchResult?.let {
            RNPageRoutingIntent().apply {
                putExtra(
                    "key_routing_path",
                    "/appui/hybrid/RnContainerActivity"
                )

                // 路由跳转rn页面参数
                putExtra(
                    "key_rn_page_param_info",
                    RNRoutingParamBean.createByDeeplinkToRNPage(
                        rnPageName = pageName,
                        rawDeeplink = routingParams.srcUrl,
                        needReceiveBackPressedEvent = needReceiveBackPressedEvent
                    )
                )

                // 是否需要登录
                putExtra("key_require_login", needLogin)
            }
        }
    }

    override fun tryRouteByPageName(): RNPageRoutingIntent? {
        // When the page name matches, the data params are handed on: an existing HashMap as the
        // same instance, and any other map copied into a new HashMap first.
        return if (isPageNameMatched()) {
            RNPageRoutingIntent().apply {
                putExtra(
                    "key_routing_path",
                    "/appui/hybrid/RnContainerActivity"
                )
                // 路由跳转rn页面参数
                putExtra(
                    "key_rn_page_param_info",
                    RNRoutingParamBean.createByPageNameToRNPage(
                        rnPageName = pageName,
                        dataParams = routingParams.dataParams?.let { params ->
                            (if (params is HashMap) params else HashMap(params)) as HashMap<String, Any>
                        },
                        needReceiveBackPressedEvent = needReceiveBackPressedEvent
                    )
                )

                // 是否需要登录
                putExtra("key_require_login", needLogin)
            }
        } else {
            null
        }
    }
}
