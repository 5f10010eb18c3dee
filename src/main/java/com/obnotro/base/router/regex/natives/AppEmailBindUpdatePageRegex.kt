/*
 * Maps the "/setting/security/change_bind_email" link, trailing slash optional, to the email bind
 * update screen, adding only the routing path.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppEmailBindUpdatePageRegex(
    routingParams: RoutingParams
) : BaseAppSimplePageRegex(routingParams) {

    override val regexString: String
        get() = "/setting/security/change_bind_email/?"

    override fun tryRoute(): AppPageRoutingIntent? {
        // A null matchResult returns null before any intent is built.
        if (matchResult == null) {
            return null
        }
        return AppPageRoutingIntent().apply {
            putExtra(
                "key_routing_path",
                "/appui/login/EmailBindUpdateActivity"
            )
        }
    }

}
