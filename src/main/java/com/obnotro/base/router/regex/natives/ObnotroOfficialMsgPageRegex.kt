/*
 * Maps /notifications URLs on the simple and club host types to the official message activity,
 * choosing the mode from the type query value. Only the exact, case-sensitive values important and
 * obnotro produce an intent. Any other type, or none, gives null.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroHostType
import com.obnotro.base.router.bean.MessageRoutingBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppClubPageRegex

/**
 * APP有品官方通知与重要通知 activity落地页正则，只适用于url直接跳转
 *
 * 即是 /notifications/?type=important | /notifications/?type=obnotro
 *
 * 但是不适用于通过路由名称跳转的方式
 */
class ObnotroOfficialMsgPageRegex(routingParams: RoutingParams) : BaseAppClubPageRegex(routingParams) {

    override val supportedObnotroHostType: List<ObnotroHostType> get() {
        return ObnotroHostType.simpleAndClubHostType
    }

    override val regexString: String get() {
        return "/notifications/?"
    }

    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            // A missing type becomes the empty string, which matches neither branch, so the result
            // is null.
            val type = routingParams.findFirstQueryValueByKey("type") ?: ""


            // This return leaves tryRoute directly from inside the inline let lambda, so its value
            // becomes the method's result.
            return if (type == "important" && it != null) {
                AppPageRoutingIntent().apply {
                    putExtra("key_routing_path", "/appui/msg/ObnotroOfficialMsgActivity")
                    // type=important selects the important-notice mode; type=obnotro below passes
                    // false, true instead.
                    putExtra("key_message_info",MessageRoutingBean(true))
                }
            } else if (type == "obnotro" && it != null){
                AppPageRoutingIntent().apply {
                    putExtra("key_routing_path", "/appui/msg/ObnotroOfficialMsgActivity")
                    putExtra("key_message_info",MessageRoutingBean(false,true))
                }
            }else null
        }
    }

}
