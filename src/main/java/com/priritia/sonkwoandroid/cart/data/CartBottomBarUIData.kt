/*
 * Holds the cart bottom bar's state: check-all, coupon, discount and manage flags, and the
 * selected items. The selected count and total price are recomputed from those items on every
 * read.
 */
package com.priritia.sonkwoandroid.cart.data

import com.obnotro.base.ext.tryTo2Decimal
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import java.math.BigDecimal

class CartBottomBarUIData(
    var allCheck: Boolean = false,
    var hasCouponCut: Boolean = false,
    var hasDiscountDetail: Boolean = false,
    var isManage: Boolean = false,
    var selectSku: MutableList<PLPItemUIData> = mutableListOf()
) {
    val selectedNum: Int
        get() {
            return selectSku.size
        }

    val totalPrice: String
        get() {
            return selectSku.fold(BigDecimal("0.0")) { acc, data ->
                val skuUnitPrice = data.salePrice.toDoubleOrNull() ?: 0.0
                // A price that cannot be parsed counts as 0, and a missing or non-integer quantity
                // counts as 1.
                val selectedQuantity = data.addedCartQuantity.toIntOrNull() ?: 1
                // The double product goes through its string form into BigDecimal, so a price of
                // 10.5 with quantity 2 adds 21.0 before tryTo2Decimal formats the total.
                val subtotal = (skuUnitPrice * selectedQuantity).toString()
                acc.add(BigDecimal(subtotal))
            }.toPlainString().tryTo2Decimal()
        }

}
