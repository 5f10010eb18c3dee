/*
 * Sends requests for the real-name identity page to the identity activity, from either a URL path
 * matched by regexString or the page name RealNamePage. Both routes target the same path, but only
 * the page-name route also sets isIdentified to false.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 用户实名认证页正则
 */
class AppUserIdentityPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {


    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/login/IdentityActivity")
            }
        }
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("RealNamePage")
    }

    override val regexString: String get() {
        // The trailing slash is optional, so both /setting/security/auth and
        // /setting/security/auth/ match.
        return "/setting/security/auth/?"
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()) {
            return AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/login/IdentityActivity")
                putExtra("isIdentified", false)
            }
        } else null
    }
}
