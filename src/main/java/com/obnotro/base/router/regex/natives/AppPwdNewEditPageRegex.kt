/*
 * Routes the password settings path to the password edit page. matchingPageName and
 * tryRouteByPageName are not overridden here, so page-name routing is left to the base class.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * App修改密码
 * @param routingParams RoutingParams 对象，路由参数类
 */
class AppPwdNewEditPageRegex(routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {
    override val regexString: String get() {
        // Matches "/setting/security/password" with an optional trailing slash.
        return "/setting/security/password/?"
    }
    
    override fun tryRoute(): AppPageRoutingIntent? {
        // A null matchResult yields no intent.
        return if (matchResult == null) {
            null
        } else {
            AppPageRoutingIntent().also {
                it.putExtra("key_routing_path", "/appui/login/PwdNewEditActivity")
            }
        }
    }
}
