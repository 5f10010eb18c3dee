/*
 * Wraps a wish-list SKU's UI data with mutable delete and manage flags, and derives label checks
 * and a tracking tag from it, where a label counts only while the SKU is in sale.
 */
package com.priritia.sonkwoandroid.wish.bean

import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class WishBizData(
    var isDelete: Boolean = false,
    var isManage: Boolean = false,
    val wishSku: PLPItemUIData
) {


    /**
     * Tracking tag for the first visible label in priority order; 0 when none applies.
     */
    fun parseSkuTrackTagValue(): Int {
        // Example: with HISTORY_CHEAP and NEW_PRODUCT both present and the SKU in sale, the first
        // branch wins and 1 is returned; if the SKU is not in sale, 0.
        var value = 0
        // Any exception thrown by the label checks leaves the result at 0.
        try {
            if (checkLabelCouldShow(SkuLabelEnum.HISTORY_CHEAP)) {
                value = 1
            } else if (checkLabelCouldShow(SkuLabelEnum.SUPER_HISTORY_CHEAP)) {
                value = 2
            } else if (checkLabelCouldShow(SkuLabelEnum.PRE_SALE)) {
                value = 3
            } else if (checkLabelCouldShow(SkuLabelEnum.NEW_PRODUCT)) {
                value = 4
            }
        } catch (ex: Exception) {
        }
        return value
    }

    fun isContainsLabel(target: SkuLabelEnum): Boolean {
        // A null label list counts as not containing the label.
        return wishSku.skuLabels?.contains(target) ?: false
    }

    fun checkLabelCouldShow(target: SkuLabelEnum): Boolean {
        return isContainsLabel(target) && wishSku.skuState == SkuState.IN_SALE
    }
}
