/*
 * Extension functions on CartGameFragmentV4 that turn actions on the cart screen into analytics
 * events sent through Tracker.postTrackTryDirectly. Each function builds a small map of string
 * keys and posts at most one event. The page_name is often chosen from an isClickDiscount flag
 * that separates the price-drop view from the full cart view. Every function wraps its work in a
 * try that swallows any exception, so a tracking failure never reaches the UI code that called it.
 * The functions share no state and can be called in any order.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.v2.MallFilterItemUIData

/**
 * Chooses sku_tag by priority, and the first match wins: history-cheap label "1",
 * super-history-cheap "2", presale "3", published within the last 30 days "4", otherwise "0". For
 * example, a presale SKU whose status parses to HISTORY_CHEAP is tagged "1", not "3".
 */
fun CartGameFragmentV4.trackAddCartSuccessful(sku: PLPItemUIData) {
    try {
        val tag = when {
            SkuLabelEnum.parseLabel(sku.skuState.status) == SkuLabelEnum.HISTORY_CHEAP -> "1"
            SkuLabelEnum.parseLabel(sku.skuState.status) == SkuLabelEnum.SUPER_HISTORY_CHEAP -> "2"
            sku.isPreSale -> "3"
            else -> {
                // The recent-publication test needs pubDate to be positive and earlier than now,
                // and less than 2,592,000,000 ms (30 days) old when measured against a second
                // clock read.
                val now = System.currentTimeMillis()
                // pubDateTimestamp is treated as seconds and scaled to milliseconds, so
                // "1700000000" becomes 1700000000000. A missing or non-numeric value becomes 0,
                // which fails the range check and yields "0".
                val pubDate = (sku.pubDateTimestamp?.toLongOrNull() ?: 0L) * 1000
                // published within the last 30 days
                if (pubDate in 1 until now && System.currentTimeMillis() - pubDate < 86400 * 30 * 1000L
                ) {
                    "4"
                } else {
                    "0"
                }
            }
        }

        val params: MutableMap<String, Any?> = mutableMapOf(
            "page_name" to "cartlist_reccommand",
            "sku_tag" to tag
        )
        // sku_id and sale_price are added in their own inner try. If reading them throws, the
        // event is still posted with page_name and sku_tag.
        try {
            params["sku_id"] = sku.skuId
            params["sale_price"] = sku.salePrice
        } catch (_: Exception) {
        }
        Tracker.postTrackTryDirectly(
            eventName = "addcart_button_click",
            params = params
        )
    } catch (_: Exception) {

    }
}

/**
 * Records a visit to the group-order tip under a fixed page name.
 */
fun CartGameFragmentV4.trackShowScrapeTip() {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "visitPage",
            params = mapOf(
                "page_name" to "cartlist_group_order"
            )
        )
    } catch (e: Exception) {

    }
}

/**
 * The default false reports the full cart view, and true reports the price-drop view.
 */
fun CartGameFragmentV4.trackShowCartPage(isClickDiscount: Boolean = false) {
    try {
        val pageName = if (isClickDiscount) {
            "cartlist_game_drop"
        } else {
            "cartlist_game_total"
        }
        Tracker.postTrackTryDirectly(
            eventName = "visitPage",
            params = mapOf(
                "page_name" to pageName
            )
        )
    } catch (e: Exception) {

    }
}

/**
 * Records opening the discount detail under a fixed page name.
 */
fun CartGameFragmentV4.trackShowDiscountDetail() {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "visitPage",
            params = mapOf(
                "page_name" to "cart_prefer_detail"
            )
        )
    } catch (_: Exception) {
    }
}

fun CartGameFragmentV4.trackDeleteSkus(isClickDiscount: Boolean = false, selectSkuIds: List<String>) {
    try {
        val builder = StringBuilder()
        // Appends a comma after every id, so ["a","b"] is sent as "a,b," and an empty list is sent
        // as an empty string.
        selectSkuIds.forEach {
            builder.append("$it,")
        }
        Tracker.postTrackTryDirectly(
            eventName = "my_cartManageDelete",
            params = mapOf(
                "page_name" to if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total",
                "sku" to builder.toString(),
                "sku_site" to "abroad"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * Single-item form of trackDeleteSkus, which sends one id under sku_id instead of a joined sku
 * string.
 */
fun CartGameFragmentV4.trackDeleteSingleSku(isClickDiscount: Boolean = false, selectSkuId: String) {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "my_cartManageDelete",
            params = mapOf(
                "page_name" to if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total",
                "sku_id" to selectSkuId,
                "sku_site" to "abroad"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * Posts under the same event name as the delete functions. sku_id comes from the wrapper, while
 * sku_product_id, the price and the key type are read from rawSku.
 */
fun CartGameFragmentV4.trackAddWishSku(isClickDiscount: Boolean = false, sku: CartGameItemWrapperData) {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "my_cartManageDelete",
            params = mapOf(
                "page_name" to if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total",
                "sku_addWishList_price" to sku.rawSku.salePrice,
                "sku_id" to sku.skuId,
                "sku_site" to "abroad",
                "sku_cate" to "game",
                "sku_product_id" to sku.rawSku.skuId,
                "sku_key_type" to sku.rawSku.platform.keyType
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * Records a click on the bottom-bar group-order button. The page name depends on which cart view
 * is showing.
 */
fun CartGameFragmentV4.trackBottomBarPieceCouponClicked(isClickDiscount: Boolean = false) {
    try {
        val pageName = if (isClickDiscount) {
            "cartlist_game_drop"
        } else {
            "cartlist_game_total"
        }
        Tracker.postTrackTryDirectly(
            eventName = "groupOrder_button_click",
            params = mapOf(
                "page_name" to pageName
            )
        )
    } catch (e: Exception) {

    }
}

fun CartGameFragmentV4.trackPaySkus(isClickDiscount: Boolean = false, selectSkuIds: List<String>) {
    try {
        val builder = StringBuilder()
        // Same trailing-comma join as trackDeleteSkus. It reports the selected ids when the
        // purchase is confirmed.
        selectSkuIds.forEach {
            builder.append("$it,")
        }
        Tracker.postTrackTryDirectly(
            eventName = "my_cartConfirm",
            params = mapOf(
                "page_name" to if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total",
                "sku" to builder.toString(),
                "sku_cate" to "game"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * Uses the page name "cartlist_game" whichever cart view is showing.
 */
fun CartGameFragmentV4.trackClearInvalidSkus() {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "my_cartClear",
            params = mapOf(
                "page_name" to "cartlist_game"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * The site value "abroad" is sent under the key pa01 here, not under sku_site.
 */
fun CartGameFragmentV4.trackClickRecommendSku(skuId: String) {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "sku_click",
            params = mapOf(
                "page_name" to "cartlist_reccommand",
                "sku_id" to skuId,
                "pa01" to "abroad",
            )
        )
    } catch (_: Exception) {

    }
}

fun CartGameFragmentV4.trackCouponAutoReceivedEvent(optimalCoupon: CouponSkuCalculator.OptimalCoupon) {
    try {
        // A member coupon takes precedence and reports "vip_coupon". Otherwise the gift pack id is
        // reported, and when neither applies the function returns without posting anything.
        val pa03 = when {
            optimalCoupon.isMemberCoupon -> "vip_coupon"
            optimalCoupon.giftPackId != null -> optimalCoupon.giftPackId!!
            else -> return
        }
        Tracker.postTrackTryDirectly(
            eventName = "geco_click",
            params = mapOf(
                "page_name" to "caog",
                "pa03" to pa03
            )
        )
    } catch (e: Exception) {

    }
}

/**
 * The search keyword is sent as given, under search_comment.
 */
fun CartGameFragmentV4.trackSearchClickedEvent(keyword: String) {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "search_main_click",
            params = mapOf(
                "page_name" to "cart",
                "search_comment" to keyword
            )
        )
    } catch (e: Exception) {
    }
}

fun CartGameFragmentV4.trackMallSortingBtnClickedEvent(option: SortingOption) {
    try {
        // Only these four sorting options map to event codes. Any other option returns before
        // anything is posted.
        val pa01 = when (option) {
            SortingOption.DEFAULT_SORT -> "st_sode"
            SortingOption.MAX_DISCOUNT -> "st_sodi"
            SortingOption.PRICE_ASC -> "st_sopri"
            SortingOption.PRICE_DESC -> "st_soprd"
            else -> return
        }
        Tracker.postTrackTryDirectly(
            eventName = "st_so_click",
            params = mapOf(
                "page_name" to "cart",
                "pa01" to pa01
            )
        )
    } catch (e: Exception) {
    }
}

/**
 * Records a tap on the filter entry on the cart page.
 */
fun CartGameFragmentV4.trackFilterClick() {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "st_se_click",
            params = mapOf(
                "page_name" to "cart"
            )
        )
    } catch (e: Exception) {
    }
}

/**
 * pa01 is "1" when the filter item is selected and "0" otherwise. pa02 carries the item's title.
 */
fun CartGameFragmentV4.trackPriceStatusClick(mallFilterItemUIData: MallFilterItemUIData) {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "st_prs_click",
            params = mapOf(
                "page_name" to "cart",
                "pa01" to if (mallFilterItemUIData.isSelected) "1" else "0",
                "pa02" to mallFilterItemUIData.title
            )
        )
    } catch (e: Exception) {

    }
}

/**
 * Records a tap on the price-reduced control on the cart page.
 */
fun CartGameFragmentV4.trackPriceReducedClick() {
    try {
        Tracker.postTrackTryDirectly(
            eventName = "priceDe_click",
            params = mapOf(
                "page_name" to "cart"
            )
        )
    } catch (e: Exception) {

    }
}
