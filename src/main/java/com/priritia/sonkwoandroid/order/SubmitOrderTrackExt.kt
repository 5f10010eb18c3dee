/*
 * Extension functions that report submit-order analytics events through
 * Tracker.postTrackTryDirectly, each sending an event name and a map keyed by page_name plus
 * optional pa01 to pa03 values. Every body sits in a try block whose catch drops any Exception, so
 * a tracking failure does not reach the calling screen code. The functions keep no state of their
 * own, and a few return before posting when their inputs choose no event.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.order.kit.SubmitOrderBottomBar

/**
 * The receiver is SubmitOrderBottomBar rather than the activity, though the body reads nothing
 * from it.
 */
fun SubmitOrderBottomBar.trackSubmitOrderPieceCouponTipVisibleEvent() {
    try {
        // gr_orco
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf("page_name" to "gr_orco"),
        )
    } catch (tr: Exception) {
    }
}

fun PopupSubmitOrderActivity.trackSubmitOrderPieceCouponTipClickedEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "groupOrder_button_click",
            mapOf("page_name" to "od_co"),
        )
    } catch (tr: Exception) {
    }
}

fun PopupSubmitOrderActivity.trackSubmitOrderSuccessEvent(
    orderId: String,
    beginTimePoint: Long,
) {
    // pa03 sends beginTimePoint as its decimal string, so 1500 becomes "1500", and pa02 takes the
    // key of the activity's submitSiteArea.
    try {
        // orc_click
        Tracker.postTrackTryDirectly(
            "orc_click",
            mapOf(
                "page_name" to "orc",
                "pa01" to orderId,
                "pa02" to submitSiteArea.key,
                "pa03" to beginTimePoint.toString(),
            ),
        )
    } catch (tr: Exception) {
    }
}

fun PopupSubmitOrderActivity.trackCouponAutoReceivedEvent(
    optimalCoupon: CouponSkuCalculator.OptimalCoupon,
) {
    try {
        // Member coupons are tagged vip_coupon, and other coupons use their giftPackId as the tag.
        val usedTag = if (optimalCoupon.isMemberCoupon) {
            "vip_coupon"
        } else {
            // A null giftPackId returns from the whole function, so no event is posted.
            optimalCoupon.giftPackId ?: return
        }
        Tracker.postTrackTryDirectly(
            "geco_click",
            mapOf(
                "page_name" to "oc",
                "pa03" to usedTag,
            ),
        )
    } catch (tr: Exception) {
    }
}

// od_oc, 价格变动弹窗
fun PopupSubmitOrderActivity.trackPriceUpdatedByExchangedTipDialogShowEvent() {
    // Pairs with the click event below on the same od_oc page.
    try {
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf("page_name" to "od_oc"),
        )
    } catch (tr: Exception) {
    }
}

fun PopupSubmitOrderActivity.trackPriceUpdatedByExchangedTipDialogClickEvent(
    negative: Boolean = false,
    positive: Boolean = false,
) {
    try {
        Tracker.postTrackTryDirectly(
            "sd_para_click",
            mapOf(
                "page_name" to "od_oc",
                "pa01" to when {
                    // The flags are tested in order. If both are true the negative label is sent,
                    // and if neither is, pa01 is an empty string.
                    negative -> "残忍离开"
                    positive -> "继续支付"
                    else -> ""
                },
            ),
        )
    } catch (tr: Exception) {
    }
}

// saor
/**
 * orderId 订单id
 */
fun PopupSubmitOrderActivity.trackShowRepeatOrderEvent(orderId: String) {
    // The show and click events for the saor page use visit_pa and goto_click, and only the show
    // event carries the order id.
    try {
        Tracker.postTrackTryDirectly(
            "visit_pa",
            mapOf(
                "page_name" to "saor",
                "pa01" to orderId,
            ),
        )
    } catch (tr: Exception) {
    }
}

fun PopupSubmitOrderActivity.trackClickRepeatOrderEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "goto_click",
            mapOf("page_name" to "saor"),
        )
    } catch (tr: Exception) {
    }
}

// skti
fun PopupSubmitOrderActivity.trackSkuInSecKilEventTipDialogEvent(
    dialogVisible: Boolean = false,
    toSecKilHallClicked: Boolean = false,
) {
    try {
        Tracker.postTrackTryDirectly(
            when {
                // dialogVisible wins over toSecKilHallClicked. With neither set, return skips
                // posting.
                dialogVisible -> "visitPage"
                toSecKilHallClicked -> "goskc"
                else -> return
            },
            mapOf("page_name" to "skti"),
        )
    } catch (tr: Exception) {
    }
}

// dlc_con
fun PopupSubmitOrderActivity.trackDLCTipVisible(skuId: List<String>, area: String) {
    try {
        // pa01 holds the skuId list object itself, not a joined string.
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to "dlc_con",
                "pa01" to skuId,
                "pa02" to area,
            ),
        )
    } catch (tr: Exception) {
    }
}

// dlcConfirm_click
fun PopupSubmitOrderActivity.trackDLCTipConfirmClick(skuId: List<String>, area: String) {
    try {
        // Takes the same parameters as trackDLCTipVisible, and only the event name differs.
        Tracker.postTrackTryDirectly(
            "dlcConfirm_click",
            mapOf(
                "page_name" to "dlc_con",
                "pa01" to skuId,
                "pa02" to area,
            ),
        )
    } catch (tr: Exception) {
    }
}
