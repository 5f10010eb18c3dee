/*
 * Keeps the quantity picker's bounds and current count, merging stock from an inventory query and
 * a buy limit from the detail response. The update methods overwrite inventoryCount, allowOverSell
 * and buyLimitCount, which maxCount and countIsOverSale read on each access. createDefault builds
 * a 1 to 99 picker whose inventoryCount starts at 99.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QuerySkuInventoryResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.buyLimitCount
import com.obnotro.base.dal.endpoints.forum.response.hasBuyLimit

class SkuSelectCountUIData(
    val minSelectCount: Int,
    val maxSelectCount: Int,
    var nowSelectCount: Int,
    var inventoryCount: Int = maxSelectCount,
    var showInventoryShortage: Boolean = false,
    var allowOverSell: Boolean = false,
    var buyLimitCount: Int = 0
) {

    var actualSellout: Boolean = false

    val maxCount: Int
        get() {
            // A positive buy limit caps the count, and stock still caps it unless oversell is
            // allowed, e.g. limit 5, max 99, inventory 2 gives 2.
            if (hasBuyLimit && (allowOverSell || buyLimitCount <= inventoryCount)) {
                return Math.min(buyLimitCount, maxSelectCount)
            }
            // Reached with no limit, or with a limit above stock and no oversell; then stock caps
            // only without oversell, e.g. inventory 0 gives 0.
            return if (allowOverSell) {
                maxSelectCount
            } else {
                Math.min(inventoryCount, maxSelectCount);
            }
        }

    fun updateSkuInventoryInfo(inventory: QuerySkuInventoryResponse) {
        inventoryCount = inventory.inventoryCountValue
        showInventoryShortage = inventory.showInventoryTight
        allowOverSell = inventory.getAllowOverSellValue()
        // Sold out only when stock is below 1 and oversell is off; this flag is set only here.
        actualSellout = inventoryCount < 1 && !allowOverSell
    }

    fun updateBuyLimit(response: SkuDetailJavaResponse) {
        // Zero stands for no limit, since hasBuyLimit checks buyLimitCount > 0.
        buyLimitCount = if (response.hasBuyLimit) response.buyLimitCount else 0
    }

    val countIsOverSale: Boolean
        get() = allowOverSell && nowSelectCount > inventoryCount

    val hasBuyLimit: Boolean
        get() {
            return buyLimitCount > 0
        }

    companion object {
        const val DEF_MIN_COUNT = 1
        const val DEF_MAX_COUNT = 99
        const val DEF_INITIAL_COUNT = 1

        fun createDefault(nowSelectCount: Int = DEF_INITIAL_COUNT): SkuSelectCountUIData {
            return SkuSelectCountUIData(
                minSelectCount = DEF_MIN_COUNT,
                maxSelectCount = DEF_MAX_COUNT,
                nowSelectCount = nowSelectCount
            )
        }
    }
}
