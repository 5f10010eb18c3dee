/*
 * Wraps one cart item for list display and sends most reads and writes straight to the
 * PLPItemUIData it holds. Changes to checked state, list position, wish or Steam-ownership flags
 * therefore land on that shared item. List-only state stays here: the group the item is listed
 * under, manage mode, a change flag and whether the month-ago tip shows.
 */
package com.priritia.sonkwoandroid.cart.data

import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData

class CartGameItemWrapperData(
    val rawSku: PLPItemUIData,
    var listState: ListStateEnum,
    var inManageMode: Boolean = false
) {

    var diffStateFromLast = false

    val skuId: String
        get() = rawSku.skuId

    val skuArea: String
        get() = rawSku.area

    val skuCount: SkuCountUIData?
        get() = rawSku.skuCount

    /**
     * Reads and writes pass through to rawSku, so every holder of the same item sees the new
     * position.
     */
    var listPosition: Int
        get() = rawSku.listPosition
        set(value) {
            rawSku.listPosition = value
        }

    val isValid: Boolean
        get() {
            // 购物车有效以在售且支持现金支付为准
            return rawSku.isInSale && rawSku.supportCashPay
        }

    val isInSale: Boolean
        get() {
            return rawSku.isInSale
        }

    var hasSteamOwn: Boolean
        get() = rawSku.hasSteamOwn
        set(value) {
            rawSku.hasSteamOwn = value
        }
    var hasAddToWish: Boolean
        get() = rawSku.hasAddToWish
        set(value) {
            rawSku.hasAddToWish = value
        }
    val isPriceCutCartSku: Boolean
        get() = rawSku.isPriceCutCartSku

    var needShowMonthAgoTopTip = true

    enum class ListStateEnum {
        IN_MONTH,
        MONTH_AGO_ADDED,
        INVALID_STATUS
    }

    /**
     * Only INVALID_STATUS gives false; both time-based groups count as valid.
     */
    val listStateIsValid: Boolean
        get() {
            return when (listState) {
                ListStateEnum.IN_MONTH,
                ListStateEnum.MONTH_AGO_ADDED -> true
                else -> false
            }
        }

    var isChecked
        get() = rawSku.isChecked
        set(value) {
            rawSku.isChecked = value
        }
}
