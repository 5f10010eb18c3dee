/*
 * Turns the privacy settings URL path, or the page name PrivateSetPage, into an intent for the
 * privacy settings screen. Both methods build the same intent carrying only the routing path. They
 * differ only in what counts as a match: the path match held in matchResult, or isPageNameMatched.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * App隐私设置页面正则匹配
 * @param routingParams RoutingParams 对象，路由参数类
 */
class AppPrivacySettingPageRegex(routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {
    /**
     * "/setting/privacy" matches with or without a trailing slash.
     */
    override val regexString: String get() {
        return "/setting/privacy/?"
    }
    
    override val matchingPageName: Array<String> get() {
        return arrayOf("PrivateSetPage")
    }
    
    override fun tryRoute(): AppPageRoutingIntent? {
        // A null matchResult means the path did not match, so no intent is returned.
        return if (matchResult == null) {
            null
        } else {
            AppPageRoutingIntent().also {
                it.putExtra("key_routing_path","/appui/settings/PrivacySettingsActivity")
            }
        }
    }
    
    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()) {
            AppPageRoutingIntent().also {
                it.putExtra("key_routing_path","/appui/settings/PrivacySettingsActivity")
            }
        } else {
            null
        }
    }
}
