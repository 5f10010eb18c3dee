/*
 * Tracking extensions for the give-away pages and hall: each builds an event name and a string
 * parameter map with page_name fixed to fg, then posts it through Tracker.postTrackTryDirectly.
 * Page-bound events read the give-away id and site area key from the page's viewModel. Every body
 * is wrapped in a try that discards any Exception, so a failed report never reaches the UI code
 * that called it.
 */
package com.priritia.sonkwoandroid.mall.give.track

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.mall.give.GiveAwayHallActivity
import com.priritia.sonkwoandroid.mall.give.page.BaseGiveAwayStatusPage
import com.priritia.sonkwoandroid.mall.give.page.GiveAwayUnReceivedPage

/**
 * 参加赠送的滑块验证展示事件
 * */
fun GiveAwayUnReceivedPage.trackJoinSlideCheckShowEvent() {
    // Reading viewModel data or posting may throw; the empty catch keeps tracking from
    // interrupting the caller.
    try {
        Tracker.postTrackTryDirectly(
            eventName = "visitPage",
            params = mapOf(
                "page_name" to "fg",
                "pa01" to viewModel.giveAwayBizData.giveAwayId,
                "pa02" to viewModel.giveAwayBizData.siteArea.key,
                "pa03" to "val"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 赠送领取页面，分享码的分享点击事件
 * */
fun BaseGiveAwayStatusPage<*, *>.trackHeaderShareClickEvent() {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "sh_click",
            params = mapOf(
                "page_name" to "fg",
                "pa01" to viewModel.giveAwayBizData.giveAwayId,
                "pa02" to viewModel.giveAwayBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 赠送领取页面，分享码的分享目标平台点击事件
 * */
fun BaseGiveAwayStatusPage<*, *>.trackShareTargetClickEvent(
    toWeChatSingle: Boolean = false,
    toWeChatMoment: Boolean = false,
    toQQ: Boolean = false,
    toQQZone: Boolean = false,
    toSina: Boolean = false
) {
    try {
        // Flags are checked in order and the first true one wins, so passing toQQ and toSina both
        // true reports QQ.
        val target = if (toWeChatSingle) {
            "微信"
        } else if (toWeChatMoment) {
            "朋友圈"
        } else if (toQQ) {
            "QQ"
        } else if (toQQZone) {
            "QQ空间"
        } else if (toSina) {
            "微博"
        } else {
            // No flag set: returns before posting, so no event is sent.
            return
        }
        Tracker.postTrackTryDirectly(
            eventName = "shto_click",
            params = mapOf(
                "page_name" to "fg",
                "pa01" to viewModel.giveAwayBizData.giveAwayId,
                "pa02" to viewModel.giveAwayBizData.siteArea.key,
                "pa03" to target
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 点击了[加入赠送]页面按钮
 * */
fun GiveAwayUnReceivedPage.trackJoinGiveAwayClickEvent() {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "fg_click",
            params = mapOf(
                "page_name" to "fg"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * @toBindPhone -> 绑定手机号
 * @toBindWeChat -> 绑定微信号
 *
 * 赠送领取未领取页，点击绑定
 * */
fun GiveAwayUnReceivedPage.trackToBindClickEvent(
    toBindPhone: Boolean = false,
    toBindWeChat: Boolean = false
) {
    try {
        // Phone is checked first: phone maps to 0 and WeChat to 1, and with both true the event
        // still reports 0.
        val target = if (toBindPhone) {
            "0"
        } else if (toBindWeChat) {
            "1"
        } else {
            // Neither flag set: nothing is posted.
            return
        }
        Tracker.postTrackTryDirectly(
            eventName = "bi_click",
            params = mapOf(
                "page_name" to "fg",
                "pa01" to target
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 参加赠送受阻
 * */
fun GiveAwayUnReceivedPage.trackGiveAwayJoinUnSuccessEvent(msg: String?) {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "fgfa_click",
            params = mapOf(
                "page_name" to "fg",
                "pa01" to (msg ?: "")
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 参加赠送成功
 * */
fun GiveAwayUnReceivedPage.trackGiveAwayJoinSuccessEvent() {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "fgsu_click",
            params = mapOf(
                "page_name" to "fg"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 赠送入口页面展示曝光
 * */
fun GiveAwayHallActivity.trackGiveAwayHallPageShowEvent() {
    try {
        // Same visitPage event name as the slide-check exposure, but with only page_name, so the
        // hall visit carries no give-away id or area.
        Tracker.postTrackTryDirectly(
            eventName = "visitPage",
            params = mapOf(
                "page_name" to "fg"
            )
        )
    } catch (_: Exception) {
    }
}
