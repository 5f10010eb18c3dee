/*
 * Extension functions on SecKilHallActivityV2 post seckill hall click and view events through
 * Tracker. Each one uses a fixed event name and page name plus its own parameters. Any Exception
 * thrown while posting is caught and ignored.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventUIData

// sec kill event actions

fun SecKilHallActivityV2.trackSecKilEventActionBtnClickedEvent(
    event: SecKilEventUIData
) {
    try {
        Tracker.postTrackTryDirectly(
            "skc_ocb_click",
            mapOf(
                "page_name" to "skc",
                "pa01" to event.secKilSkuId,
                "pa02" to if (event.hasCompletableJoinLimitation) "0" else "1",
            )
        )
    } catch (e: Exception) {
    }
}

// repeat order actions

fun SecKilHallActivityV2.trackShowRepeatOrderEvent(orderId: String) {
    try {
        Tracker.postTrackTryDirectly(
            "visit_pa",
            mapOf(
                "page_name" to "saor",
                "pa01" to orderId,
            )
        )
    } catch (e: Exception) {
    }
}

fun SecKilHallActivityV2.trackClickRepeatOrderEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "goto_click",
            mapOf(
                "page_name" to "saor",
            )
        )
    } catch (e: Exception) {
    }
}
