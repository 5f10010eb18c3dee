/*
 * Turns the /notifications path into an intent for the common message activity, choosing the
 * message flags from the type query value. Each known type builds one MessageRoutingBean. Any
 * other or missing type returns null, so this class leaves the link unrouted.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroHostType
import com.obnotro.base.router.bean.MessageRoutingBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppClubPageRegex

/**
 * 消息列表页面路由
 */
class AppMsgListPageRegex(routingParams: RoutingParams) : BaseAppClubPageRegex(routingParams) {
    override val regexString: String get() {
        return "/notifications/?"
    }

    override val supportedObnotroHostType: List<ObnotroHostType> get() {
        return ObnotroHostType.simpleAndClubHostType
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        matchResult ?: return null
        // An absent type becomes an empty string, which lands in the else branch.
        val type = routingParams.findFirstQueryValueByKey("type") ?: ""
        return when(type){
            "at" ->{
                AppPageRoutingIntent().apply {
                    putExtra("key_routing_path","/appui/msg/CommonMessageActivity")
                    putExtra("key_message_info",
                        MessageRoutingBean(toAtMeMsg = true))
                }
            }

            "notice","like"->{
                // notice and like share one branch, so both open the activity with the like and
                // important-notice flags set together.
                AppPageRoutingIntent().apply {
                    putExtra("key_routing_path","/appui/msg/CommonMessageActivity")
                    putExtra("key_message_info",
                        MessageRoutingBean(toLikeMsg = true,toImportantNoticeMsg = true)
                    )
                }
            }

            "comment"->{
                AppPageRoutingIntent().apply {
                    putExtra("key_routing_path","/appui/msg/CommonMessageActivity")
                    putExtra("key_message_info",
                        MessageRoutingBean(toFollowMsg = true,toCommentMsg = true)
                    )
                }
            }

            else -> {
                // Also covers type=message, which this class does not route.
                null
            }
        }
    }

}
