/*
 * Checks the purchase count rules of SkuCountUIData and SkuSelectCountUIData in plain JUnit; most
 * cases are built by count with a range of 1 to 99. The cases fix the order of the caps: remaining
 * quota before buy limit, buy limit before stock, and stock lifted by oversell. They also cover
 * how a quota update from the server clamps the current selection.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.main.response.SkuCountDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The purchase count rules of the product page: which limit caps the count, and how the user's
 * remaining quota and the cart count change it.
 */
class SkuCountUIDataTest {

    private fun count(now: Int = 1) = SkuCountUIData(minSelectCount = 1, maxSelectCount = 99, nowSelectCount = now)

    @Test
    fun remainingQuotaWinsOverBuyLimitAndStock() {
        val data = count().apply {
            inventoryCount = 20
            buyLimitCount = 5
        }
        // Stock 20 and limit 5 give 5; a quota of 2 then lowers it to 2.
        assertEquals(5, data.getMaxCount())

        data.userRemainingPurchasableCount = 2
        assertEquals(2, data.getMaxCount())
    }

    @Test
    fun stockCapsTheCountUnlessOversellIsAllowed() {
        val data = count().apply { inventoryCount = 3 }
        assertEquals(3, data.getMaxCount())

        data.allowOverSell = true
        // With oversell, the range maximum of 99 applies, and a count of 4 over the stock of 3
        // counts as oversold.
        assertEquals(99, data.getMaxCount())
        data.nowSelectCount = 4
        assertTrue(data.getCountIsOverSale())
    }

    @Test
    fun theSpecCountStopsAtStockBelowTheBuyLimit() {
        val data = SkuSelectCountUIData(minSelectCount = 1, maxSelectCount = 99, nowSelectCount = 1, inventoryCount = 2, buyLimitCount = 5)
        // Stock 2, being below limit 5, gives 2; with oversell the limit of 5 applies instead.
        assertEquals(2, data.maxCount)

        data.allowOverSell = true
        assertEquals(5, data.maxCount)

        val page = count().apply {
            inventoryCount = 2
            buyLimitCount = 5
        }
        assertEquals(2, page.getMaxCount())
    }

    @Test
    fun selectionStopsAtTheLimits() {
        val data = count().apply { inventoryCount = 2 }

        // Starting from 1 with stock 2, a decrease below the minimum of 1 is refused, the first
        // increase reaches 2, and the second increase is refused.
        assertFalse(data.nowSelectedCountChanged(decreased = true))
        assertTrue(data.nowSelectedCountChanged(increased = true))
        assertFalse(data.nowSelectedCountChanged(increased = true))
        assertEquals(2, data.nowSelectCount)
    }

    @Test
    fun quotaFromTheServerClampsTheSelectionAndLimitsTheCart() {
        val data = count(now = 8)

        // The remaining quota of 2 clamps the selection of 8 down to 2, the purchased count of 3
        // marks a past purchase, and the cart count of 2 limits adding to the cart.
        data.updateBySkuCountDataModel(SkuCountDataModel(skuId = "1", purchasedQuantity = "3", remainingQuantity = "2", cartQuantity = "2"))

        assertEquals(2, data.nowSelectCount)
        assertTrue(data.getHasPurchased())
        assertTrue(data.addCartCountHasLimited)

        // Buying 2 uses up the remaining 2.
        data.onPostSkuPurchased(2)
        assertTrue(data.noMorePurchasableCount)
        // a used-up quota still keeps the minimum of one selectable
        data.updateBySkuCountDataModel(SkuCountDataModel(remainingQuantity = "0"))
        assertEquals(1, data.nowSelectCount)
    }
}
