/*
 * Maps the string codes carried in routing params to enter/exit animation resource pairs for
 * withTransition, where a resource id of 0 means no animation on that side.
 */
package com.obnotro.base.router

import com.obnotro.library_base.R

/**
 * 路由过渡动画类型，这个类只针对了 1 对 1 的转场动画类型（入场出场）。
 *
 * RoutingParamKeys 下的 KEY_PAGE_ROUTING_ANIMATED_TYPE 键下的参数只针对当前页跳转页使用。
 */
enum class RoutingAnimationEnum(val type: String, val incomingAnimResId: Int, val outgoingAnimResId: Int) {
    /**
     * The type codes must stay unique, because parseType returns the first entry whose code
     * matches.
     */
    INCOMING_BOTTOM_IN_AND_OUTGOING_NONE(
        type = "1",
        incomingAnimResId = R.anim.routing_anim_bottom_enter, // 进入时从底部入场
        outgoingAnimResId = 0 // 离开当前界面不播放动画（无动画）
    ),

    INCOMING_BOTTOM_IN_AND_OUTGOING_BOTTOM_OUT(
        type = "2",
        incomingAnimResId = R.anim.routing_anim_bottom_enter, // 进入时从底部入场
        outgoingAnimResId = R.anim.routing_anim_bottom_exit // 离开当前界面从底部出场
    ),

    OUTGOING_BOTTOM_OUT_AND_INCOMING_NONE(
        type = "3",
        incomingAnimResId = 0, // 进入界面不播放动画（无动画）
        outgoingAnimResId = R.anim.routing_anim_bottom_exit // 离开当前界面从底部出场
    )

    ;

    companion object {

        /**
         * Null or blank input returns null, and otherwise the match must be exact: "2" gives
         * INCOMING_BOTTOM_IN_AND_OUTGOING_BOTTOM_OUT, while " 2" or "4" gives null.
         */
        fun parseType(type: String?): RoutingAnimationEnum? {
            type ?: return null
            if (type.isBlank()) return null

            return values().find { it.type == type }
        }
    }
}
