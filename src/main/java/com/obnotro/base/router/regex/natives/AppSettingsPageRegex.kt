/*
 * Maps any matched /setting/settings URL, with or without a trailing slash, to the settings
 * activity. The intent carries only the routing path.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppSettingsPageRegex(override val routingParams: RoutingParams) :
    BaseAppSimplePageRegex(
        routingParams
    ) {

    override fun tryRoute(): AppPageRoutingIntent? {
        return if (this.matchResult == null) null else AppPageRoutingIntent().apply {
            putExtra("key_routing_path", "/appui/settings/NewSettingsActivityV2")
        }
    }

    override val regexString: String
        get() = "/setting/settings/?"

}
