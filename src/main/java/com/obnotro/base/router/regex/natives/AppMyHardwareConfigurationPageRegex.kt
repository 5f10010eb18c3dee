/*
 * Opens the hardware configuration activity for either the /setting/hardware path or the
 * HardwareConfigPage page name. tryRoute depends on the base class's matchResult, and
 * tryRouteByPageName depends on isPageNameMatched. Both produce the same intent, so the target
 * path is written twice.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * 我的-硬件配置页面路由
 */
class AppMyHardwareConfigurationPageRegex(routingParams: RoutingParams) :
    BaseAppSimplePageRegex(routingParams) {
    override val regexString: String get() {
        return "/setting/hardware/?"
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("HardwareConfigPage")
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        // A null matchResult makes let skip, and the method returns null.
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/config/MyConfigurationActivity")
            }
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()){
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path","/appui/config/MyConfigurationActivity")
            }
        }else{
            null
        }
    }

}
