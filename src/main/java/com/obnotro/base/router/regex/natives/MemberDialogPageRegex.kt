/*
 * Routes the page name MemberDialogPage to the member dialog activity; URL routing is disabled
 * because tryRoute always returns null.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.MemberRoutingBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * APP OBNOTRO+ 会员activity 入口页正则，此正则针对于使用场景的判定
 */
class MemberDialogPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {

    override val matchingPageName: Array<String> get() {
        return arrayOf("MemberDialogPage")
    }

    override val regexString: String get() {
        return "none_matching_regex"
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return null
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()){
            // String.toBoolean is true only for "true" in any letter case, so "yes" or "1" read as
            // false. A missing value defaults to true.
            val toMemberDetailPageOnPostConfirmed = routingParams.dataParams?.get("toMemberDetailPageOnPostConfirmed")?.toString()?.toBoolean() ?: true
            return AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/vip/MemberDialogActivity")
                // The bean receives the negated flag, so with no parameter given it is built with
                // false.
                putExtra("key_member_info", MemberRoutingBean(!toMemberDetailPageOnPostConfirmed))
            }
        }else null
    }

}
