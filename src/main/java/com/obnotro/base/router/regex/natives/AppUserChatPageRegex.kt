/*
 * Routes a chat-detail request, identified only by page name, to the message chat screen, packing
 * the other user's id, avatar, name and optional conversation id into a UserRoutingBean. URL
 * routing is switched off because tryRoute always returns null. So only tryRouteByPageName can
 * produce an intent, and only when dataParams carries a numeric otherId.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.UserRoutingBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * APP 用户与用户聊天内容页正则
 */
class AppUserChatPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams) {

    override val matchingPageName: Array<String> get() {
        return arrayOf("ChatDetailPage")
    }

    override val regexString: String get() {
        // Placeholder pattern only: tryRoute ignores any match and returns null.
        return "none_matching_regex"
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return null
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()) {
            // 没有有效的对方用户 id 时不跳转
            val otherId = routingParams.dataParams?.get("otherId")?.toString()?.takeIf {
                it.isNotBlank()
            }?.toDoubleOrNull()?.toInt()?.toString() ?: return null

            val otherHead = routingParams.dataParams?.get("head")?.toString()?.takeIf {
                it.isNotBlank()
            } ?: ""

            val otherName = routingParams.dataParams?.get("name")?.toString()?.takeIf {
                it.isNotEmpty()
            } ?: ""

            val conversationId = routingParams.dataParams?.get("conversationId")?.toString()?.takeIf {
                it.isNotBlank()
            }?.toDoubleOrNull()?.toInt()?.toString()


            return AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/msg/MessageChatActivity")
                putExtra("key_page_params_info", UserRoutingBean.createByChatWithUser(otherId,otherHead,otherName,conversationId))
            }
        } else null
    }

}
