/*
 * Extension functions on CoinActivity that post analytics events for the coin wallet page through
 * Tracker.postTrackTryDirectly, each with a fixed event name and a map of string keys. Every call
 * sits in a try block whose catch drops any Exception, so a tracking failure does not reach the
 * caller.
 */
package com.priritia.sonkwoandroid.coin

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.coin.data.WalletBannerSlotUIData

fun CoinActivity.trackWalletPageVisible() {
    try {
        Tracker.postTrackTryDirectly("visitPage", mapOf("page_name" to "my_sonkwocoin"))
    } catch (ex: Exception) {

    }
}

fun CoinActivity.trackClickCoinItem(skuId: String) {
    try {
        Tracker.postTrackTryDirectly(
            "my_sonkwocoinSku",
            mapOf("page_name" to "my_sonkwocoin", "sku_id" to skuId, "index" to "")
        )
    } catch (ex: Exception) {

    }
}

fun CoinActivity.trackClickBuyCoin() {
    try {
        Tracker.postTrackTryDirectly("my_sonkwocoinConfirm", mapOf("page_name" to "my_sonkwocoin"))
    } catch (ex: Exception) {
    }
}

fun CoinActivity.trackCalenderSlotImgClickEvent(banner: WalletBannerSlotUIData.BannerItem) {
    try {
        // slotLink may be null, and in that case an empty string is sent under pa06.
        val link = banner.slotLink
        Tracker.postTrackTryDirectly(
            "index_recommendSlot_click", mapOf(
                "page_name" to "coin",
                "custom_id" to banner.slotId,
                "kind" to RecommendSlotEnum.WALLET_APP,
                "pa06" to (link ?: "")
            )
        )

    } catch (ex: Exception) {
    }
}
