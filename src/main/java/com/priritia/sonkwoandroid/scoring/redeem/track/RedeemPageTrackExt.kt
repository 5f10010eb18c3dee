/*
 * Posts the gift-exchange click tracking event with no parameters, discarding any Exception it
 * throws so it never reaches the caller.
 */
package com.priritia.sonkwoandroid.scoring.redeem.track

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.scoring.redeem.RedeemGiftActivity

/** 确认兑换的点击 */
internal fun RedeemGiftActivity.trackConfirmToRedeemClickEvent() {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "giftExchange_click",
            params = mapOf()
        )
    } catch (e: Exception) {
    }
}
