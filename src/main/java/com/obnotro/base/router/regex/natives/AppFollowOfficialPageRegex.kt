/*
 * Opens the follow-official screen from two sources: a "/setting/bind" link whose type query is
 * wechat_official_account, or a FollowOfficialPage page-name request. Both routes set only the
 * routing path.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

class AppFollowOfficialPageRegex(
    routingParams: RoutingParams
) : BaseAppSimplePageRegex(routingParams) {

    /**
     * This is the same pattern as AppBindWeChatPageRegex, so the type query value, not the path,
     * decides which of the two applies.
     */
    override val regexString: String
        get() = "/setting/bind/?"

    override val matchingPageName: Array<String>
        get() = arrayOf("FollowOfficialPage")

    override fun tryRoute(): AppPageRoutingIntent? {
        if (matchResult == null) {
            return null
        }
        val type = routingParams.findFirstQueryValueByKey("type")
        // This is an exact, case-insensitive comparison, so type=wechat does not match here and a
        // missing type returns null.
        return if (type != null && "wechat_official_account".equals(type, true)) {
            AppPageRoutingIntent().apply {
                putExtra(
                    "key_routing_path",
                    "/appui/settings/FollowOfficialActivity"
                )
            }
        } else {
            null
        }
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (!isPageNameMatched()) {
            null
        } else AppPageRoutingIntent().apply {
            putExtra(
                "key_routing_path",
                "/appui/settings/FollowOfficialActivity"
            )
        }
    }

}
