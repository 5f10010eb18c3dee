/*
 * Declares a deprecated page matcher whose pattern still matches the settings bind path, but whose
 * routing always yields null.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

@Deprecated(message = "v6.16.5 原生平台绑定页已废弃，此页面匹配器随之废弃")
class AppBindGamePlatformPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {

    override fun tryRoute(): AppPageRoutingIntent? {
        return null
    }

    override val regexString: String get() {
        // The trailing /? lets the path match with or without a final slash.
        return "/setting/bind/?"
    }
}
