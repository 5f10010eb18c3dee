package com.priritia.sonkwoandroid.cart

import com.priritia.sonkwoandroid.cart.bean.CartEntity
import com.priritia.sonkwoandroid.cart.data.CartBottomBarUIData
import com.priritia.sonkwoandroid.cart.data.ShoppingCartBizData
import com.priritia.sonkwoandroid.cart.model.CartViewModel
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cart (physical tab): select-all skips invalid lines outside manage mode, and the bottom bar's total. */
@RunWith(RobolectricTestRunner::class)
class CartSelectionRulesTest {

    private fun sku(id: String, price: String, quantity: String) = PLPItemUIData(
        skuId = id, area = "native", skuState = SkuState.IN_SALE, platformLogoResId = null, skuImgUrl = null,
        skuTitle = "Item $id", supportPointPay = false, salePoint = "", linePoint = "", supportCashPay = true,
        salePrice = price, linePrice = price,
    ).apply { addedCartQuantity = quantity }

    /**
     * One valid group and one INVALID group with one line each; the results follow this order.
     */
    private fun groups() = listOf(
        CartEntity(CartEnums.WITHIN_A_MONTH, listOf(ShoppingCartBizData(skuData = sku("1", "10.50", "2")))),
        CartEntity(CartEnums.INVALID, listOf(ShoppingCartBizData(skuData = sku("2", "5.00", "1")))),
    )

    @Test
    fun selectAllLeavesInvalidLinesOutsideManageModeOnly() {
        val model = CartViewModel()
        // Outside manage mode the INVALID line stays unchecked; in manage mode it is checked with
        // the rest.
        val normal = model.setAllCheck(true, groups(), isManage = false)
        assertEquals(listOf(true, false), normal.map { it.data.single().skuData!!.isChecked })

        val manage = model.setAllCheck(true, groups(), isManage = true)
        assertEquals(listOf(true, true), manage.map { it.data.single().skuData!!.isChecked })
    }

    @Test
    fun bottomBarTotalsPriceTimesQuantityAndCountsUnreadableValuesAsZeroPriceOrOnePiece() {
        // 10.50 × 2 = 21.00; "abc" counts as price 0 × 3; 4.00 with quantity "x" counts as one
        // piece: 21.00 + 0 + 4.00 = 25.00. selectedNum counts the three lines, not the pieces.
        val bar = CartBottomBarUIData(selectSku = mutableListOf(sku("1", "10.50", "2"), sku("2", "abc", "3"), sku("3", "4.00", "x")))
        assertEquals("25.00", bar.totalPrice)
        assertEquals(3, bar.selectedNum)
    }
}
