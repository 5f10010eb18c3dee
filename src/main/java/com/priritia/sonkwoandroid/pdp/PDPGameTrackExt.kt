/*
 * Sends product detail page analytics events through Tracker.postTrackTryDirectly, with one
 * extension function per user action or exposure, attached to GameSkuFragment,
 * PhysicalSkuFragment, SkuDetailAdapter or ProductDetailBottomBar. Each function builds a map of
 * string keys, usually a page_name plus values read from viewModel.pdpBizData such as skuId and
 * siteArea.key, and posts it under a fixed event name. Every post sits inside a try block with an
 * empty catch, so a failure while reading view model data or posting is dropped and never reaches
 * the calling UI code. The functions keep no state of their own and need no call order; the caller
 * decides when each event fires.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.state.uidata.GiftPackUIData
import com.priritia.sonkwoandroid.pdp.adapter.SkuDetailAdapter
import com.priritia.sonkwoandroid.pdp.template.GameSkuFragment
import com.priritia.sonkwoandroid.pdp.template.PhysicalSkuFragment
import com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar

/**
 * PDP-游戏类track埋点统一收口
 */

//region - Note：通用型

//！v6.14.0 改为 PDP 统一曝光埋点 trackProductDetailPageShowEvent
@Deprecated("v6.14.0 改为 PDP 统一曝光埋点 trackProductDetailPageShowEvent")
fun GameSkuFragment.trackPageShowEvent() {
    // Posts the page view as visitPage with page_name "sd", the SKU id and the site key under
    // pa01, and swallows any exception.
    try {
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to "sd",
                "sku_id" to viewModel.pdpBizData.skuId,
                "pa01" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (e: Exception) {
    }
}

//endregion

//region - Note：详情页埋点

fun GameSkuFragment.trackAddCartEvent() {
    try {
        // The label lookup has its own try, so a failure here only falls back to tag 0 and does
        // not drop the whole add to cart event; for example PRE_SALE gives 3, SUPER_HISTORY_CHEAP
        // gives 2, and any label not listed gives 0.
        val tag = try {
            when (viewModel.pdpBizData.skuPriceLabel) {
                SkuLabelEnum.HISTORY_CHEAP -> 1
                SkuLabelEnum.SUPER_HISTORY_CHEAP -> 2
                SkuLabelEnum.PRE_SALE -> 3
                SkuLabelEnum.NEW_PRODUCT -> 4
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
        // The pairs are collected in an array and spread into mapOf below; sku_tag carries the Int
        // from above, while steam_owned is the string "1" when steamHasOwn is true and "0"
        // otherwise.
        val args = arrayOf(
            "page_name" to "skudetail",
            "sku_id" to viewModel.pdpBizData.skuId,
            "sale_price" to viewModel.pdpBizData.optSalePrice,
            "steam_owned" to if (viewModel.pdpBizData.steamHasOwn) "1" else "0",
            "sku_tag" to tag
        )
        Tracker.postTrackTryDirectly("addcart_button_click", mapOf(*args))
    } catch (e: Exception) {
    }
}

fun PhysicalSkuFragment.trackVisiblePage() {
    // Uses the camelCase keys skuSite and skuId, unlike the snake_case sku_id that the
    // GameSkuFragment events send.
    try {
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to "skudetail",
                "skuSite" to viewModel.pdpBizData.siteArea.key,
                "skuId" to viewModel.pdpBizData.skuId
            )
        )
    } catch (e: Exception) {
    }
}

fun GameSkuFragment.trackSkuPurchaseEvent() {
    try {
        // Has the same page_name "sd" shape as the other sd events, with pa01 holding the SKU id
        // and pa02 the site key.
        Tracker.postTrackTryDirectly(
            "sd_ocb_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (e: Exception) {
    }
}

fun GameSkuFragment.trackWishEvent() {
    try {
        // wish_type is "0" when hasAddedWish is true and "1" when it is false, so the value sent
        // depends on the wish state at the moment this is called.
        Tracker.postTrackTryDirectly(
            "skudetail_wishbutton_click",
            mapOf(
                "page_name" to "skudetail",
                "sku_id" to viewModel.pdpBizData.skuId,
                "wish_type" to (if (viewModel.pdpBizData.hasAddedWish) "0" else "1")
            )
        )
    } catch (e: Exception) {
    }

}

fun GameSkuFragment.trackClickBottomBarToCartEvent() {
    try {
        // redpoint_type is always sent as "0", and no view model data is read.
        Tracker.postTrackTryDirectly(
            "cart_button_click",
            mapOf("page_name" to "skudetail", "redpoint_type" to "0")
        )
    } catch (e: Exception) {
    }
}
//endregion

//region - Note：详情页分享埋点
@Deprecated("v6.34.0 商详页分享icon点击改为埋点572")
fun GameSkuFragment.trackClickShareEvent() {
    try {
        // Share clicks put the SKU id and site key under pq01 and pq02 instead of the pa keys.
        Tracker.postTrackTryDirectly(
            "sd_sh_click",
            mapOf(
                "page_name" to "sd",
                "pq01" to viewModel.pdpBizData.skuId,
                "pq02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (e: Exception) {
    }
}
//endregion

//region - Note：DLC侧埋点
fun GameSkuFragment.trackDlcDialogBindSteamEvent() {
    try {
        // Sends the same pa01 and pa02 pair as trackSkuPurchaseEvent, under its own event name.
        Tracker.postTrackTryDirectly(
            "sd_stbi_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

//endregion

//region - Note: 顶部工具栏埋点
fun GameSkuFragment.trackClickHeaderEllipsisEvent() {
    try {
        // A blank SKU id, such as "" or "  ", is reported as "other", so sku_id is never blank in
        // this event.
        val skuId = viewModel.pdpBizData.skuId
        Tracker.postTrackTryDirectly(
            "ellipsis_click",
            mapOf(
                "page_name" to "skudetail",
                "sku_id" to if (skuId.isBlank()) "other" else skuId
            )
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackClickHeaderHomepageEvent() {
    try {
        // The header menu events carry only page_name and read nothing from the view model.
        Tracker.postTrackTryDirectly(
            "ellipsis_index_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackClickHeaderMessageEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "ellipsis_message_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}
//endregion


//region - Note: 商详页更多活动埋点
fun GameSkuFragment.trackClickFetchMoreCouponEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sku_get_coupons_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackClickFetchCouponEvent(position: Int, data: GiftPackUIData) {
    try {
        // index is the Int position from the caller, sent unchanged, and event_gift_pack_id comes
        // from the clicked GiftPackUIData.
        Tracker.postTrackTryDirectly(
            "gameDetailCoupon",
            mapOf(
                "page_name" to "skudetail",
                "index" to position,
                "sku_site" to viewModel.pdpBizData.siteArea.key,
                "sku_id" to viewModel.pdpBizData.skuId,
                "event_gift_pack_id" to data.giftPackId
            )
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackClickPublisherEvent(publisherId: String) {
    try {
        // The publisher id goes under the key Developer_id, the same key that
        // trackClickDeveloperEvent uses, so only the event name tells the two apart.
        Tracker.postTrackTryDirectly(
            "gameDetailPublisher",
            mapOf(
                "page_name" to "skudetail",
                "sku_site" to viewModel.pdpBizData.siteArea.key,
                "sku_id" to viewModel.pdpBizData.skuId,
                "Developer_id" to publisherId
            )
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackClickDeveloperEvent(developerId: String) {
    try {
        Tracker.postTrackTryDirectly(
            "gameDetailDeveloper",
            mapOf(
                "page_name" to "skudetail",
                "sku_site" to viewModel.pdpBizData.siteArea.key,
                "sku_id" to viewModel.pdpBizData.skuId,
                "Developer_id" to developerId
            )
        )
    } catch (_: Exception) {
    }
}
//endregion

//region - Note: 商详页社区埋点
fun GameSkuFragment.trackClickCommunityGroupEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sku_communityGroup_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackClickCommunityThemeAllEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sku_communityThemeMore_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackClickCommunityNewsAllEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sku_AboutNewsMore_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackToMoreDescEvent() {
    try {
        // Sends the site and SKU pair like the coupon and publisher events, with no extra id.
        Tracker.postTrackTryDirectly(
            "gameDetailIntroduceMore",
            mapOf(
                "page_name" to "skudetail",
                "sku_site" to viewModel.pdpBizData.siteArea.key,
                "sku_id" to viewModel.pdpBizData.skuId
            )
        )
    } catch (_: Exception) {
    }
}
//endregion

//region - Note: 商详页其他版本
fun GameSkuFragment.trackClickOtherVersionSkuEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sku_ortherVersion_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackClickDlcSkuEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sku_DLCVersion_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}
//endregion

//region - Note: 商详页发行商栏位
fun GameSkuFragment.trackClickPublisherSlotEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sku_PublisherActive_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackMyHardwareConfigEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sku_myconfig_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackToMyHardwareConfigEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sku_myconfig_detail_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackClickRegisterCpsEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sku_regPublisher_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}

fun SkuDetailAdapter.trackBottomShowEvent() {
    try {
        // Records the publisher registration section as a visitPage with its own page_name and no
        // SKU data.
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf("page_name" to "skudetail_regPublisher_show")
        )
    } catch (_: Exception) {
    }
}
//endregion

//region - Note: 商详页其他埋点
fun GameSkuFragment.trackToMoreReviewEvent() {
    //查看更多评论
    try {
        Tracker.postTrackTryDirectly(
            "sku_moreEvaluate_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackBannerScrollEvent() {
    //查看更多图片
    try {
        Tracker.postTrackTryDirectly(
            "sku_morePicture_click",
            mapOf("page_name" to "skudetail")
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackClickToReviewEvent() {
    try {
        // Uses page_name "st_skd", which differs from the "sd" and "skudetail" names used
        // elsewhere in this file.
        Tracker.postTrackTryDirectly("co_cr_click", mapOf("page_name" to "st_skd"))
    } catch (_: Exception) {
    }
}

fun ProductDetailBottomBar.trackSteamOwnTipShowEvent() {
    try {
        // Records the Steam ownership tip from the bottom bar as a visitPage with a page_name of
        // its own.
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf("page_name" to "skudetail_steam_exist")
        )
    } catch (_: Exception) {
    }
}
//endregion

//region - Note: pdp弹窗系统常规埋点
fun GameSkuFragment.trackDLCPurchaseDialogShowEvent() {
    try {
        // Sends the same map as trackSkuPurchaseEvent but under visitPage, so showing the dialog
        // is counted as a page view of "sd".
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

fun GameSkuFragment.trackCouponReceivedEvent(giftPackId: String?) {
    // A null gift pack id returns before anything is posted, so no geco_click event goes out
    // without a pa03 value.
    giftPackId ?: return
    try {
        Tracker.postTrackTryDirectly(
            "geco_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key,
                "pa03" to giftPackId
            )
        )
    } catch (_: Exception) {
    }
}


//endregion
