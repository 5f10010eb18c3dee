/*
 * Sends analytics events for the game cart and the physical-goods cart through extension functions
 * on their two fragments. Each function builds a map of string keys, such as page name, SKU ids
 * and site, and posts it under an event name with Tracker.postTrackTryDirectly. A try/catch
 * swallows any exception thrown while the map is built or posted, so the caller never sees it. The
 * discount-tab flag picks the "_drop" or "_total" page name. The game fragment tags its events
 * "abroad" and the physical one "native". The functions share no state and can be called in any
 * order.
 */
package com.priritia.sonkwoandroid.cart

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.cart.fragment.CartGameFragmentV2New
import com.priritia.sonkwoandroid.cart.fragment.CartPhysicalFragment
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * 添加购物车成功埋点
 */
fun CartGameFragmentV2New.trackAddCartSuccessful(sku: PLPItemUIData){
    try {
        // The first matching case sets the tag: history-cheap label "1", super-history-cheap "2",
        // pre-sale "3". Otherwise the release date decides between "4" and "0".
        val skuTag = if (SkuLabelEnum.parseLabel(sku.skuState.status) == SkuLabelEnum.HISTORY_CHEAP) {
            "1"
        } else if (SkuLabelEnum.parseLabel(sku.skuState.status) == SkuLabelEnum.SUPER_HISTORY_CHEAP) {
            "2"
        } else if (sku.isPreSale) {
            "3"
        } else {
            val currentTime = System.currentTimeMillis()
            // The publish date is read as a seconds string and turned into milliseconds, so
            // "1700000000" becomes 1700000000000. A missing or non-numeric value becomes 0.
            val releaseTimestamp = (sku.pubDateTimestamp?.toLongOrNull() ?: 0L) * 1000L
            // The range starts at 1 and stops before now, so a zero (unknown) date or a future
            // date never counts as released.
            val isNearestRelease = releaseTimestamp in 1..<currentTime
            // The window is 30 days, which is 2,592,000,000 ms. A SKU released 10 days ago gets
            // "4"; one released 40 days ago gets "0".
            if (isNearestRelease && (System.currentTimeMillis() - releaseTimestamp) < 1000L * 60 * 60 * 24 * 30){
                "4"
            } else {
                "0"
            }
        }
        // The map is mutable so the SKU fields can be added after creation; page_name marks the
        // recommendation list.
        val trackParams = mutableMapOf<String, Any?>(
            "page_name" to "cartlist_reccommand",
            "sku_tag" to skuTag
        ).apply {
            // If reading skuId or salePrice throws, the event is still posted with only page_name
            // and sku_tag.
            try {
                put("sku_id", sku.skuId)
                put("sale_price", sku.salePrice)
            }catch (_: Exception){}
        }
        // The outer catch keeps a tracking failure from reaching the add-to-cart flow.
        Tracker.postTrackTryDirectly("addcart_button_click", trackParams)
    } catch (_: Exception) {
        // 打点异常不影响主业务
    }
}

/**
 * 展示拼单结果
 */
fun CartGameFragmentV2New.trackShowScrapeTip() {
    try {
        // Posts a page visit for the group-order tip; it carries no tab flag or SKU data.
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to "cartlist_group_order"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 入境游戏：打开购物车
 *
 * @param isClickDiscount 如果isClickDiscount为true，表示进入了打折Tab，否则为非打折Tab
 */
fun CartGameFragmentV2New.trackShowCartPage(isClickDiscount: Boolean) {
    // The page name is chosen outside the try block; only posting the event is guarded.
    val pageName = if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total"
    try {
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to pageName
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 实体礼包：打开购物车
 *
 * @param isClickDiscount 如果isClickDiscount为true，表示进入了打折Tab，否则为非打折Tab
 */
fun CartPhysicalFragment.trackShowCartPage(isClickDiscount: Boolean) {
    // Same as the game variant, but with the physical-goods page names.
    val pageName = if (isClickDiscount) "cartlist_physical_drop" else "cartlist_physical_total"
    try {
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to pageName
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * Posts a page visit for the discount-detail page; the name is the same whichever tab is open.
 */
fun CartGameFragmentV2New.trackShowDiscountDetail() {
    try {
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to "cart_prefer_detail"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 入境游戏：删除游戏
 *
 * @param isClickDiscount 如果isClickDiscount为true，表示进入了打折Tab，否则为非打折Tab
 * @param selectSkuIds 选中的skuIds
 */
fun CartGameFragmentV2New.trackDeleteSkus(isClickDiscount: Boolean, selectSkuIds: List<String>) {
    try {
        // Each id is followed by a comma, the last one too: ["a","b"] gives "a,b,", and an empty
        // list gives "".
        val skuIds = StringBuilder()
        for (skuId in selectSkuIds) {
            skuIds.append("$skuId,")
        }
        // Multi-SKU deletion sends the joined ids under "sku" with site "abroad".
        Tracker.postTrackTryDirectly(
            "my_cartManageDelete",
            mapOf(
                "page_name" to (if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total"),
                "sku" to skuIds.toString(),
                "sku_site" to "abroad"
            )
        )
    } catch (_: Exception) {
    }
}


/**
 * 实体礼包：删除商品
 *
 * @param isClickDiscount 如果isClickDiscount为true，表示进入了打折Tab，否则为非打折Tab
 * @param selectSkuIds 选中的skuIds
 */
fun CartPhysicalFragment.trackDeleteSkus(isClickDiscount: Boolean, selectSkuIds: List<String>) {
    try {
        val skuIds = StringBuilder()
        for (skuId in selectSkuIds) {
            skuIds.append("$skuId,")
        }
        // The physical variant differs only in its page names and site "native".
        Tracker.postTrackTryDirectly(
            "my_cartManageDelete",
            mapOf(
                "page_name" to (if (isClickDiscount) "cartlist_physical_drop" else "cartlist_physical_total"),
                "sku" to skuIds.toString(),
                "sku_site" to "native"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 入境游戏：删除单个游戏
 *
 * @param isClickDiscount 如果isClickDiscount为true，表示进入了打折Tab，否则为非打折Tab
 * @param selectSkuId 选中的skuId
 */
fun CartGameFragmentV2New.trackDeleteSingleSku(isClickDiscount: Boolean, selectSkuId: String) {
    try {
        // Single-SKU deletion sends the id under "sku_id" instead of the joined "sku" string.
        Tracker.postTrackTryDirectly(
            "my_cartManageDelete",
            mapOf(
                "page_name" to (if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total"),
                "sku_id" to selectSkuId,
                "sku_site" to "abroad"
            )
        )
    } catch (_: Exception) {
    }
}


/**
 * 实体礼包：删除单个商品
 * @param isClickDiscount 如果isClickDiscount为true，表示进入了打折Tab，否则为非打折Tab
 * @param selectSkuId 选中的skuId
 */
fun CartPhysicalFragment.trackDeleteSingleSku(isClickDiscount: Boolean, selectSkuId: String) {
    try {
        // Physical single deletion posts under "my_cartDeleteSku", while the game version uses
        // "my_cartManageDelete".
        Tracker.postTrackTryDirectly(
            "my_cartDeleteSku",
            mapOf(
                "page_name" to (if (isClickDiscount) "cartlist_physical_drop" else "cartlist_physical_total"),
                "sku_id" to selectSkuId,
                "sku_site" to "native"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 入境游戏：添加单个游戏到心愿单
 *
 * @param isClickDiscount 如果isClickDiscount为true，表示进入了打折Tab，否则为非打折Tab
 * @param sku 游戏对象
 */
fun CartGameFragmentV2New.trackAddWishSku(isClickDiscount: Boolean, sku: CartGameItemWrapperData) {
    try {
        // Wish-list adds are posted under "my_cartManageDelete". sku_id comes from the wrapper,
        // sku_product_id from rawSku.skuId, and the key type from rawSku.platform.
        Tracker.postTrackTryDirectly(
            "my_cartManageDelete",
            mapOf(
                "page_name" to (if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total"),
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
 * 入境游戏：底部导航栏中的拼单券点击事件
 *
 * @param isClickDiscount 如果isClickDiscount为true，表示进入了打折Tab，否则为非打折Tab
 */
fun CartGameFragmentV2New.trackBottomBarPieceCouponClicked(isClickDiscount: Boolean) {
    // The group-coupon click in the bottom bar uses the same tab-based page names as the page
    // visit.
    val pageName = if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total"
    try {
        Tracker.postTrackTryDirectly(
            "groupOrder_button_click",
            mapOf(
                "page_name" to pageName
            )
        )
    } catch (_: Exception) {
    }
}


/**
 * 入境游戏：购物车结算
 *
 * @param isClickDiscount 如果isClickDiscount为true，表示进入了打折Tab，否则为非打折Tab
 * @param selectSkuIds 选中的skuIds
 */
fun CartGameFragmentV2New.trackPaySkus(isClickDiscount: Boolean, selectSkuIds: List<String>) {
    try {
        // Joins the ids with trailing commas in the same way as deletion, so ["a"] gives "a,".
        val skuIds = StringBuilder()
        for (skuId in selectSkuIds) {
            skuIds.append("$skuId,")
        }
        Tracker.postTrackTryDirectly(
            "my_cartConfirm", mapOf(
                "page_name" to (if (isClickDiscount) "cartlist_game_drop" else "cartlist_game_total"),
                "sku" to skuIds.toString(),
                "sku_cate" to "game",
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 入境游戏：清空购物车无效商品
 */
fun CartGameFragmentV2New.trackClearInvalidSkus() {
    try {
        // Uses a fixed page name with no tab distinction.
        Tracker.postTrackTryDirectly("my_cartClear", mapOf("page_name" to "cartlist_game"))
    } catch (_: Exception) {
    }
}

/**
 * 实体礼包：清空购物车无效商品
 */
fun CartPhysicalFragment.trackClearInvalidSkus() {
    try {
        Tracker.postTrackTryDirectly("my_cartClear", mapOf("page_name" to "cartlist_physical"))
    } catch (_: Exception) {
    }
}

/**
 * 入境游戏：点击推荐商品
 */
fun CartGameFragmentV2New.trackClickRecommendSku(skuId: String) {
    try {
        // The recommended-SKU click marks its site with key "pa01" rather than "sku_site".
        Tracker.postTrackTryDirectly("sku_click", mapOf(
            "page_name" to "cartlist_reccommand",
            "sku_id" to skuId,
            "pa01" to "abroad",
        ))
    } catch (_: Exception) {
    }
}

/**
 * 自动领取优惠券埋点，非会员券且没有礼包id时不上报
 */
fun CartGameFragmentV2New.trackCouponAutoReceivedEvent(optimalCoupon: CouponSkuCalculator.OptimalCoupon) {
    try {
        // A member coupon is reported as "vip_coupon"; any other coupon uses its gift pack id.
        val couponExposeId = if (optimalCoupon.isMemberCoupon) {
            "vip_coupon"
        } else {
            // With no gift pack id, this returns from the whole function, so no event is posted.
            optimalCoupon.giftPackId ?: return
        }
        // The coupon identifier goes under "pa03" on page "caog".
        Tracker.postTrackTryDirectly("geco_click", mapOf(
            "page_name" to "caog",
            "pa03" to couponExposeId
        ))
    } catch (_: Exception) {}
}
