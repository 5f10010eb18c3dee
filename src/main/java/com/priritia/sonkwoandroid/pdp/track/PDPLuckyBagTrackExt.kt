/*
 * Extension functions on LuckyBagFragment that send analytics events through
 * Tracker.postTrackTryDirectly, each with an event name and a string map holding page_name and
 * short pa-style parameters. Most read the SKU id and the site-area key from viewModel.pdpBizData
 * at call time. Each body sits in a try/catch that drops any Exception, so a failed read or post
 * stays silent and never reaches the caller. The functions share no state and can be called in any
 * order.
 */
package com.priritia.sonkwoandroid.pdp.track

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.pdp.template.LuckyBagFragment

/**
 * 点击购买开福袋，可立即开启获得奖品的机会！
 */
internal fun LuckyBagFragment.trackSkuPurchaseEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sd_ocb_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (ex: Exception) {
    }
}

/**
 * 点击兑换游戏 按钮
 */
internal fun LuckyBagFragment.trackClickToExchangeEvent(){
    try {
        Tracker.postTrackTryDirectly(
            "sd_chs_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    }catch (ex:Exception){}
}

/**
 * 查询自己是否有这款游戏 弹窗结果弹出
 */
internal fun LuckyBagFragment.trackCheckHasOwnSkuResultDialogShowEvent(hasOwnedSku:Boolean){
    // Sent as a visitPage event on page sd_ti, not as a click, because it reports that the
    // ownership-check result dialog was shown.
    try {
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to "sd_ti",
                "pa01" to if(hasOwnedSku) "1" else "0"
            )
        )

    }catch (ex:Exception){}
}

/**
 * Kept callable but flagged deprecated; its parameters are keyed pq01 and pq02.
 */
@Deprecated("v6.34.0 商详页分享icon点击改为埋点572")
internal fun LuckyBagFragment.trackClickShareEvent(){
    try {
        Tracker.postTrackTryDirectly(
            "sd_sh_click",
            mapOf(
                "page_name" to "sd",
                "pq01" to viewModel.pdpBizData.skuId,
                "pq02" to viewModel.pdpBizData.siteArea.key
            )
        )
    }catch (ex:Exception){}
}

/**
 * Reports a tap on the bottom-bar entry that leads to the game library, with the same SKU and site
 * parameters as the other clicks.
 */
internal fun LuckyBagFragment.trackClickBottomBarToGameLibraryEvent(){
    try {
        Tracker.postTrackTryDirectly(
            "sd_togl_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    }catch (ex:Exception){}
}
