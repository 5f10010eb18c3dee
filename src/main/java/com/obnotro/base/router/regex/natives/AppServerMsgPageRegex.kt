/*
 * Routes /notifications URLs to the server message page, but only when the query parameter type
 * equals "system". Any other or missing type gives null even though the path matched.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroHostType
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppClubPageRegex

@Deprecated("v6.15.0 果小蜜类型已废弃，改为")
class AppServerMsgPageRegex(override val routingParams: RoutingParams) :
    BaseAppClubPageRegex(routingParams) {

    override fun tryRoute(): AppPageRoutingIntent? {
        return when (this.matchResult) {
            null -> {
                null
            }

            else -> {
                // orEmpty turns a missing type into an empty string, which fails the check below
                // and yields null.
                val type = this.routingParams.findFirstQueryValueByKey("type").orEmpty()
                type.takeIf { it == "system" }?.let {
                    AppPageRoutingIntent().apply {
                        putExtra("key_routing_path", "/appui/msg/ServerMessageActivity")
                    }
                }
            }
        }
    }

    override val supportedObnotroHostType: List<ObnotroHostType>
        get() = ObnotroHostType.simpleAndClubHostType

    override val regexString: String
        get() = "/notifications/?"
}
