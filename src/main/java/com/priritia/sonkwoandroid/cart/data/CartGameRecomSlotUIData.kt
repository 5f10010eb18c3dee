/*
 * Holds a cart recommendation slot's title, item list and bottom text, and decides whether there
 * is enough of them to show the slot.
 */
package com.priritia.sonkwoandroid.cart.data

import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

// 购物车中视为game数据的推荐位的数据
class CartGameRecomSlotUIData(
    val recomSkuSlotTitle: String?,
    val recomSkuList: List<PLPItemUIData>?,
    val bottomRecomSlotText: String?
) {
    val hasAvailableSlotData: Boolean
        get() {
            // title和list都有数据，或bottom文案不为空时可展示
            return (!recomSkuSlotTitle.isNullOrBlank() && !recomSkuList.isNullOrEmpty()) || !bottomRecomSlotText.isNullOrBlank()
        }
}
