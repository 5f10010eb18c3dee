/*
 * Carries the base game SKU and the DLC SKUs chosen for purchase, with an optional best coupon.
 * currentOnly marks the current-game-only case.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator

/**
 * 前往购买的DLC SKUID集合
 */
class DlcPurchaseBean (
    val currentGameDlcOnly: Boolean = false,
    val selectedGameBaseSkuId: String,
    val selectedGameDlcSkuIdList: List<String>,
    val optimalCoupon: CouponSkuCalculator.OptimalCoupon?,
) {

    /**
     * 前往购买的SKUID: 含基础游戏
     */
    val allSelectedSkuList: List<String>
        get() = listOf(selectedGameBaseSkuId) + selectedGameDlcSkuIdList


    companion object {
        /**
         * 仅当前游戏
         */
        fun currentOnly(): DlcPurchaseBean {
            // Leaves the base id empty, so allSelectedSkuList, which is rebuilt on each read,
            // returns a one-element list holding that empty string.
            return DlcPurchaseBean(
                currentGameDlcOnly = true,
                selectedGameBaseSkuId = "",
                selectedGameDlcSkuIdList = emptyList(),
                optimalCoupon = null
            )
        }
    }
}
