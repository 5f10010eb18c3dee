/*
 * Extension functions that post wallet analytics events through Tracker, all tagged with the same
 * page name. Any Exception from the tracker is swallowed, so tracking cannot interrupt the calling
 * screen. The receiver only scopes where each function can be called and is not read.
 */
package com.priritia.sonkwoandroid.wallet

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.wallet.activity.MyWalletActivityV2
import com.priritia.sonkwoandroid.wallet.view.BuyCoinKitView

fun MyWalletActivityV2.trackWalletPageVisible() {
    try {
        Tracker.postTrackTryDirectly(
            "visitPage", mapOf(
                "page_name" to "my_sonkwocoin"
            )
        )
    } catch (e: Exception) {
    }
}

/**
 * The SKU id and list position are sent as given, as strings, next to the shared page name.
 */
fun BuyCoinKitView.trackClickCoinItem(
    skuId: String,
    index: String,
) {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "my_sonkwocoinSku",
            params = mapOf(
                "page_name" to "my_sonkwocoin",
                "sku_id" to skuId,
                "index" to index
            ))
    } catch (e: Exception) {}
}

fun MyWalletActivityV2.trackClickBuyCoin() {
    try {
        Tracker.postTrackTryDirectly("my_sonkwocoinConfirm", mapOf(
            "page_name" to "my_sonkwocoin"
        ))
    } catch (e: Exception) {}
}
