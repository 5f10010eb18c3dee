/*
 * Extension functions on the game and physical cart fragments that send analytics events through
 * Tracker.postTrackTryDirectly. Each function builds a property map and posts it under a fixed
 * event name. Where a function takes isClickDiscount, that flag picks the page_name: the "drop"
 * variant when true, the "total" variant when false. Each body runs inside runCatching, so an
 * exception while building the map or posting is dropped and the caller carries on. The functions
 * share no state and can be called in any order.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.cart.fragment.CartPhysicalFragment
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * The label checks run in order, so a history-cheap label wins over pre-sale, and pre-sale wins
 * over the recent-release check. If none of them match, the tag is "0".
 */
fun CartGameFragmentV3.trackAddCartSuccessful(sku: PLPItemUIData) {
    kotlin.runCatching {
        // sku_tag：1 史低，2 超史低，3 预售，4 发售 30 天内，0 其他
        val skuTag = if (SkuLabelEnum.parseLabel(sku.skuState.status) == SkuLabelEnum.HISTORY_CHEAP) "1"
        else if (SkuLabelEnum.parseLabel(sku.skuState.status) == SkuLabelEnum.SUPER_HISTORY_CHEAP) "2"
        else if (sku.isPreSale) "3"
        else {
            // pubDateTimestamp is read as seconds and scaled to milliseconds. For example,
            // "1700000000" becomes 1700000000000. A null or non-numeric value becomes 0, which
            // then fails the range check below and yields tag "0".
            val pubDateMillis = (sku.pubDateTimestamp?.toLongOrNull() ?: 0L) * 1000L
            // The lower bound 1 excludes a missing date, and the exclusive upper bound excludes a
            // date in the future. The window is 30 × 86,400,000 = 2,592,000,000 ms, so a release
            // 29 days ago gets "4" and one 31 days ago gets "0".
            if (pubDateMillis in 1 until System.currentTimeMillis() && System.currentTimeMillis() - pubDateMillis < 30 * 24 * 60 * 60 * 1000L)
                "4"
            else "0"
        }
        val trackMap = mutableMapOf<String, Any?>("page_name" to "cartlist_reccommand", "sku_tag" to skuTag)
        // This nested runCatching means that if reading skuId or salePrice throws, the event is
        // still posted. It then carries page_name and sku_tag, plus sku_id if that was set before
        // the failure.
        kotlin.runCatching {
            trackMap["sku_id"] = sku.skuId
            trackMap["sale_price"] = sku.salePrice
        }
        Tracker.postTrackTryDirectly(
            "addcart_button_click",
            trackMap
        )
    }
}

fun CartGameFragmentV3.trackShowScrapeTip() {
    kotlin.runCatching {
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to "cartlist_group_order"
            )
        )
    }
}

fun CartGameFragmentV3.trackShowCartPage(isClickDiscount: Boolean) {
    val pageName =
        if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total"
    kotlin.runCatching {
        Tracker.postTrackTryDirectly(
            "visitPage", mapOf(
                "page_name" to pageName
            )
        )
    }
}

fun CartPhysicalFragment.trackShowCartPage(isClickDiscount: Boolean) {
    val pageName =
        if (isClickDiscount) "cartlist_physical_drop" else "cartlist_physical_total"
    kotlin.runCatching {
        Tracker.postTrackTryDirectly(
            "visitPage", mapOf(
                "page_name" to pageName
            )
        )
    }
}

fun CartGameFragmentV3.trackShowDiscountDetail() {
    kotlin.runCatching {
        Tracker.postTrackTryDirectly(
            "visitPage", mapOf(
                "page_name" to "cart_prefer_detail"
            )
        )
    }
}

/*
 * 购物车批量删除埋点：my_cartManageDelete
 * 【sku】为 SKU id 用英文逗号连接的字符串
 */
fun CartGameFragmentV3.trackDeleteSkus(isClickDiscount: Boolean, selectSkuIds: List<String>) {
    val pageName =
        if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total"
    kotlin.runCatching {
        val builder = StringBuilder()
        // Every id is followed by a comma, so the string keeps a trailing comma: ["a","b"] gives
        // "a,b,", and an empty list gives "". Consumers must accept that format.
        selectSkuIds.forEach {
            builder.append(it + ",")
        }
        val skuIds = builder.toString()
        Tracker.postTrackTryDirectly(
            "my_cartManageDelete",
            mapOf(
                "page_name" to pageName,
                "sku" to skuIds,
                "sku_site" to "abroad"
            )
        )
    }
}

/*
 * 购物车批量删除埋点：my_cartManageDelete
 * 【sku】为 SKU id 用英文逗号连接的字符串
 */
fun CartPhysicalFragment.trackDeleteSkus(isClickDiscount: Boolean, selectSkuIds: List<String>) {
    val pageName =
        if (isClickDiscount) "cartlist_physical_drop" else "cartlist_physical_total"
    kotlin.runCatching {
        val builder = StringBuilder()
        // The ids are joined the same way as in the game version, including the trailing comma.
        // The only differences are the physical page names and "native" as sku_site.
        selectSkuIds.forEach {
            builder.append(it + ",")
        }
        val skuIds = builder.toString()
        Tracker.postTrackTryDirectly(
            "my_cartManageDelete",
            mapOf(
                "page_name" to pageName,
                "sku" to skuIds,
                "sku_site" to "native"
            )
        )
    }
}

/*
 * 删除单个 sku 埋点
 */
fun CartGameFragmentV3.trackDeleteSingleSku(isClickDiscount: Boolean, selectSkuId: String) {
    val pageName =
        if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total"
    kotlin.runCatching {
        Tracker.postTrackTryDirectly(
            "my_cartManageDelete",
            mapOf(
                "page_name" to pageName,
                "sku_id" to selectSkuId,
                "sku_site" to "abroad"
            )
        )
    }
}

/**
 * This posts under "my_cartDeleteSku", while the game-cart single delete posts under
 * "my_cartManageDelete".
 */
fun CartPhysicalFragment.trackDeleteSingleSku(isClickDiscount: Boolean, selectSkuId: String) {
    val pageName =
        if (isClickDiscount) "cartlist_physical_drop" else "cartlist_physical_total"
    kotlin.runCatching {
        Tracker.postTrackTryDirectly(
            "my_cartDeleteSku", mapOf(
                "page_name" to pageName,
                "sku_id" to selectSkuId,
                "sku_site" to "native"
            )
        )
    }
}

/**
 * Both ids are sent: sku_id comes from the wrapper and sku_product_id from rawSku.skuId. The price
 * and key type also come from rawSku, so a failure reading rawSku drops the whole event.
 */
fun CartGameFragmentV3.trackAddWishSku(isClickDiscount: Boolean, sku: CartGameItemWrapperData) {
    val pageName =
        if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total"
    kotlin.runCatching {
        Tracker.postTrackTryDirectly(
            "my_cartManageDelete", mapOf(
                "page_name" to pageName,
                "sku_addWishList_price" to sku.rawSku.salePrice,
                "sku_id" to sku.skuId,
                "sku_site" to "abroad",
                "sku_cate" to "game",
                "sku_product_id" to sku.rawSku.skuId,
                "sku_key_type" to sku.rawSku.platform.keyType,
            )
        )
    }
}

fun CartGameFragmentV3.trackBottomBarPieceCouponClicked(isClickDiscount: Boolean) {
    val pageName =
        if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total"
    kotlin.runCatching {
        Tracker.postTrackTryDirectly(
            "groupOrder_button_click", mapOf(
                "page_name" to pageName,
            )
        )
    }
}

fun CartGameFragmentV3.trackPaySkus(isClickDiscount: Boolean, selectSkuIds: List<String>) {
    val pageName =
        if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total"
    kotlin.runCatching {
        // The selected ids are joined with a trailing comma here too, and the event has no
        // sku_site field.
        val builder = StringBuilder()
        selectSkuIds.forEach {
            builder.append(it + ",")
        }
        val skuIds = builder.toString()
        Tracker.postTrackTryDirectly(
            "my_cartConfirm",
            mapOf(
                "page_name" to pageName,
                "sku" to skuIds,
                "sku_cate" to "game",
            )
        )
    }
}

/**
 * With no isClickDiscount flag, page_name has no drop or total suffix.
 */
fun CartGameFragmentV3.trackClearInvalidSkus() {
    kotlin.runCatching {
        Tracker.postTrackTryDirectly(
            "my_cartClear", mapOf(
                "page_name" to "cartlist_game",
            )
        )
    }
}

fun CartPhysicalFragment.trackClearInvalidSkus() {
    kotlin.runCatching {
        Tracker.postTrackTryDirectly(
            "my_cartClear", mapOf(
                "page_name" to "cartlist_physical",
            )
        )
    }
}

/**
 * The site value goes under the key "pa01" rather than "sku_site".
 */
fun CartGameFragmentV3.trackClickRecommendSku(skuId: String) {
    kotlin.runCatching {
        Tracker.postTrackTryDirectly(
            "sku_click", mapOf(
                "page_name" to "cartlist_reccommand",
                "sku_id" to skuId,
                "pa01" to "abroad"
            )
        )
    }
}

fun CartGameFragmentV3.trackCouponAutoReceivedEvent(
    optimalCoupon: CouponSkuCalculator.OptimalCoupon
) {
    kotlin.runCatching {
        // Because runCatching is inline, this return leaves trackCouponAutoReceivedEvent itself. A
        // non-member coupon with a null giftPackId therefore posts nothing. A member coupon always
        // reports "vip_coupon", whatever its giftPackId is.
        val couponId =
            if (optimalCoupon.isMemberCoupon) "vip_coupon"
            else optimalCoupon.giftPackId ?: return
        Tracker.postTrackTryDirectly(
            "geco_click", mapOf(
                "page_name" to "caog",
                "pa03" to couponId
            )
        )
    }
}
