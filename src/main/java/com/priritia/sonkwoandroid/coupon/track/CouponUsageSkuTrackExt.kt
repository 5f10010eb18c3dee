/*
 * Extension functions on CouponUsageSkuActivity that report user actions on this screen as
 * analytics events. Each builds a map of parameters and passes it with an event name to
 * Tracker.postTrackTryDirectly. They share no state and need no call order. Every body is wrapped
 * in try with an empty catch, so a throw while building parameters or posting ends the call
 * silently.
 */
package com.priritia.sonkwoandroid.coupon.track

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.coupon.CouponUsageSkuActivity
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * The keyword is sent unchanged under search_comment, so an empty keyword is posted as it is.
 */
fun CouponUsageSkuActivity.tracSearchClickedEvent(keyword: String) {
    try {
        Tracker.postTrackTryDirectly(
                "search_main_click",
                mapOf(
                        "page_name" to "gror",
                        "search_comment" to keyword
                )
        )
    } catch (e: Exception) {
    }
}

fun CouponUsageSkuActivity.trackCartClickedEvent() {
    try {
        Tracker.postTrackTryDirectly(
                "cart_button_click",
                mapOf(
                        "page_name" to "gror",
                )
        )
    } catch (e: Exception) {
    }
}

/**
 * Price and tag are read from the item at click time, so if parseSkuTrackTagValue throws, no
 * add-to-cart event is posted.
 */
fun CouponUsageSkuActivity.trackAddCartClickedEvent(sku: PLPItemUIData) {
    try {
        Tracker.postTrackTryDirectly(
                "addcart_button_click",
                mapOf(
                        "page_name" to "gror",
                        "sku_id" to sku.skuId,
                        "sale_price" to sku.salePrice,
                        "sku_tag" to sku.parseSkuTrackTagValue()
                )
        )
    } catch (e: Exception) {
    }
}

fun CouponUsageSkuActivity.trackListItemClickedEvent(sku: PLPItemUIData) {
    try {
        Tracker.postTrackTryDirectly(
                "sku_click",
                mapOf(
                        "page_name" to "gror",
                        "sku_id" to sku.skuId,
                        "pa01" to sku.area
                )
        )
    } catch (e: Exception) {
    }
}

fun CouponUsageSkuActivity.trackMallSortingBtnClickedEvent(option: SortingOption) {
    try {
        // Maps each listed sort option to a fixed code; for example PRICE_DESC posts pa01 =
        // st_soprd. Any other option falls to else, which returns from the whole function, so
        // nothing is posted.
        val sortVal = when (option) {
            SortingOption.RECOMMEND_SORT -> "st_sore"//推荐
            SortingOption.MAX_DISCOUNT -> "st_sodi"//折扣最大
            SortingOption.PRICE_ASC -> "st_sopri"//升序
            SortingOption.PRICE_DESC -> "st_soprd"//降序
            SortingOption.NEW_PRODUCT -> "st_sones" //新游
            SortingOption.PRE_SALE -> "st_socos" //近期发售
            SortingOption.HOT_SORT -> "vi_soho"  //热销 人气
            else -> return
        }
        Tracker.postTrackTryDirectly(
                "st_so_click",
                mapOf(
                        "page_name" to "gror",
                        "pa01" to sortVal,
                )
        )
    } catch (e: Exception) {
    }
}

fun CouponUsageSkuActivity.trackSubmitClickedEvent() {
    try {
        // Unlike the other functions here, this event is tagged with page_name cpsk.
        Tracker.postTrackTryDirectly(
                "gocro_click",
                mapOf(
                        "page_name" to "cpsk",
                )
        )
    } catch (e: Exception) {
    }
}

fun CouponUsageSkuActivity.trackToggleAddedSkuFrameClickedEvent(toOpenFrame: Boolean) {
    try {
        // pa01 holds one of two fixed labels: the first when toOpenFrame is true, the second when
        // it is false.
        Tracker.postTrackTryDirectly(
                "cpta_click",
                mapOf(
                        "page_name" to "gror",
                        "pa01" to (if (toOpenFrame) "查看" else "收起")
                )
        )
    } catch (e: Exception) {
    }
}
