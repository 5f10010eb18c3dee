/*
 * Holds the quantity-picker state for one SKU and derives the selectable range from stock,
 * oversell, a buy limit and the user's remaining allowance. Server responses are written in
 * through the update methods, while the per-user counters start at INVALID_COUNT (-1), meaning
 * unknown, until data arrives. getMaxCount combines all of these, and both the re-clamp after
 * allowance updates and nowSelectedCountChanged test nowSelectCount against it. Cart and purchase
 * events then adjust the counters in place.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualSkuInventoryResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.buyLimitCount
import com.obnotro.base.dal.endpoints.forum.response.hasBuyLimit
import com.obnotro.base.dal.endpoints.main.response.SkuCountDataModel
import kotlin.math.max
import kotlin.math.min

data class SkuCountUIData(
    val minSelectCount: Int, //最小选择数量
    val maxSelectCount: Int, //最大选择数量
    var nowSelectCount: Int, //当前选择的数量
    var inventoryCount: Int = maxSelectCount, //库存
    var showInventoryShortage: Boolean = false, //是否显示库存不足

    //是否允许超卖
    var allowOverSell: Boolean = false,

    //默认为-1
    var userPurchasedCount: Int = -1,

    //默认为-1
    var userRemainingPurchasableCount: Int = -1,

    //默认为-1
    var inCartCount: Int = -1,

    //默认为-1 no limit
    var buyLimitCount: Int = -1
) {

    //实际上是否已售罄
    var actualSellout = false

    /**
     * 更新限购信息
     */
    fun updateBuyLimit(response: SkuDetailJavaResponse) {
        buyLimitCount = if (response.hasBuyLimit) response.buyLimitCount else -1
    }

    /**
     * 更新库存、超卖等信息
     */
    fun updateVirtualSkuInventoryInfo(inventory: QueryVirtualSkuInventoryResponse) {
        inventoryCount = inventory.inventoryCountValue
        showInventoryShortage = inventory.showInventoryTight
        allowOverSell = inventory.getAllowOverSellValue()

        // Oversell overrides empty stock: inventory 0 with oversell off is sold out, while with
        // oversell on it is not.
        actualSellout = inventoryCount < 1 && !allowOverSell
    }

    fun onPostSkuPurchased(purchasedCount: Int) {
        if (userRemainingPurchasableCount == INVALID_COUNT) {
            //未限购
            return
        }
        // Subtracted without clamping, so buying 3 with 2 remaining leaves -1, which
        // noMorePurchasableCount still reads as exhausted.
        userRemainingPurchasableCount -= purchasedCount
    }

    /**
     * 根据用户限购信息更新，请注意更新完成后
     * 【userRemainingPurchasableCount】、【userPurchasedCount】会有效，可使用前会进行有效性判断
     */
    fun updateBySkuCountDataModel(data: SkuCountDataModel) {
        // Null or non-numeric strings leave the previous value in place.
        data.purchasedQuantity?.toIntOrNull()?.let {
            userPurchasedCount = it
        }
        data.remainingQuantity?.toIntOrNull()?.let {
            userRemainingPurchasableCount = it
            // Re-clamps only when a remaining count was parsed: selection 5 with remaining 2 drops
            // to 2, and remaining 0 gives max(0, 1) = 1, so the selection never goes below
            // minSelectCount.
            if (nowSelectCount > getMaxCount()) {
                nowSelectCount = max(getMaxCount(), minSelectCount)
            } else if (nowSelectCount < minSelectCount) {
                nowSelectCount = minSelectCount
            }
        }
        data.cartQuantity?.toIntOrNull()?.let {
            inCartCount = it
        }
    }

    /**
     * 获取用户在限购中“剩余”可购买数，有效性判断
     */
    fun getUserRemainingPurchasableCountIfValid(): Int? {
        return if (userRemainingPurchasableCount == INVALID_COUNT) {
            null
        } else userRemainingPurchasableCount
    }

    /**
     * 尝试更新“剩余”可购买数（特别用于错误重置等判断不够准时的场景）
     */
    fun tryUpdateUserRemainingPurchasableCountByDef(defCount: Int = DEF_USER_REMAINING_PURCHASED_COUNT) {
        // Uses the same clamp as updateBySkuCountDataModel; with the default of 5 a selection of 8
        // becomes 5.
        userRemainingPurchasableCount = defCount
        if (nowSelectCount > getMaxCount()) {
            nowSelectCount = max(getMaxCount(), minSelectCount)
        } else if (nowSelectCount < minSelectCount) {
            nowSelectCount = minSelectCount
        }
    }


    fun isMultiQuantity(): Boolean {
        return nowSelectCount > 1
    }

    /**
     * 额外判断是否有购买过
     */
    fun getHasPurchased(): Boolean {
        return userPurchasedCount != INVALID_COUNT && userPurchasedCount > 0
    }

    val noMorePurchasableCount: Boolean get() {
        return userRemainingPurchasableCount != INVALID_COUNT && userRemainingPurchasableCount < 1
    }

    val addCartCountHasLimited: Boolean get() {
        if (userRemainingPurchasableCount == INVALID_COUNT) {
            return false
        }
        // False while either count is unknown; 3 in cart against 3 remaining counts as limited.
        return inCartCount != INVALID_COUNT && inCartCount >= userRemainingPurchasableCount
    }

    fun inCartCountChanged(
        increased: Boolean = false,
        decreased: Boolean = false,
        toLimitedCount: Boolean = false,
        toEmptyCount: Boolean = false,
        toTargetCount: Int = INVALID_COUNT,
        delta: Int = 1
    ) {
        // Only the first true flag is applied, in declaration order, and if none is set the count
        // is unchanged.
        if (increased) {
            inCartCount += delta
        } else if (decreased) {
            inCartCount -= delta
        } else if (toLimitedCount) {
            if (userRemainingPurchasableCount == INVALID_COUNT) {
                return
            }
            // With an unknown allowance this branch returns without touching inCartCount.
            inCartCount = userRemainingPurchasableCount
        } else if (toEmptyCount) {
            inCartCount = 0
        } else if (toTargetCount != INVALID_COUNT) {
            // A target of -1 cannot be set because -1 marks the argument as absent.
            inCartCount = toTargetCount
        }
    }

    /**
     * 当前选择数量变化
     */
    fun nowSelectedCountChanged(
        increased: Boolean = false,
        decreased: Boolean = false,
        delta: Int = 1
    ): Boolean {
        // A rejected step leaves nowSelectCount untouched and returns false, and so does a call
        // with neither flag set: at 4 with max 4, increasing returns false.
        if (increased) {
            if (nowSelectCount + delta > getMaxCount()) {
                return false
            }
            nowSelectCount += delta
            return true
        } else if (decreased) {
            if (nowSelectCount - delta < minSelectCount) {
                return false
            }
            nowSelectCount -= delta
            return true
        }
        return false
    }

    fun getCountIsOverSale(): Boolean {
        // Only meaningful when oversell is on: inventory 2 with 3 selected is true, and with
        // oversell off it is always false.
        return allowOverSell && nowSelectCount > inventoryCount
    }

    fun getHasBuyLimit(): Boolean {
        // Zero and -1 both mean no limit.
        return buyLimitCount > 0
    }

    fun markUserHasNoMorePurchasableCount() {
        // Turns noMorePurchasableCount true and makes getMaxCount return 0.
        userRemainingPurchasableCount = 0
    }

    /**
     * 获取最大可选数量
     *
     */
    fun getMaxCount(): Int {
        // Precedence: a known remaining allowance wins over the buy limit, which wins over stock
        // unless stock is below it and oversell is off; e.g. remaining 3, limit 5, max 99 gives 3.
        // Always capped by maxSelectCount.
        return if (userRemainingPurchasableCount != INVALID_COUNT) { //优先使用“剩余”
            min(userRemainingPurchasableCount, maxSelectCount)
        } else if (getHasBuyLimit() && (allowOverSell || buyLimitCount <= inventoryCount)) { //最多黄牌限购
            min(buyLimitCount, maxSelectCount)
        } else {
            if (allowOverSell) {
                maxSelectCount
            } else {
                // Stock of 0 or less yields a max of 0 or less, so every increase is rejected.
                min(inventoryCount, maxSelectCount)
            }
        }
    }

    companion object {
        const val DEF_MIN_COUNT = 1

        // max 99
        const val DEF_MAX_COUNT = 99
        const val DEF_INITIAL_COUNT = 1

        /**
         * Sentinel for unknown per-user counts, checked before any arithmetic on them.
         */
        const val INVALID_COUNT = -1

        //默认的用户剩余可购买数量
        const val DEF_USER_REMAINING_PURCHASED_COUNT = 5

        fun createDefault(nowSelectCount: Int = DEF_INITIAL_COUNT): SkuCountUIData {
            return SkuCountUIData(
                minSelectCount = DEF_MIN_COUNT,
                maxSelectCount = DEF_MAX_COUNT,
                nowSelectCount = max(nowSelectCount, DEF_MIN_COUNT)
            )
        }
    }
}
