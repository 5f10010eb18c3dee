package com.priritia.sonkwoandroid.coin

import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryCoinOrderBuyRefundableSummaryResponse
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.coin.data.CoinUIData
import com.priritia.sonkwoandroid.coin.refund.CoinRefundSummaryUIData
import com.priritia.sonkwoandroid.wallet.bean.Sku
import com.priritia.sonkwoandroid.wallet.bean.SkuNames
import com.priritia.sonkwoandroid.wallet.model.ListPriceDescendingComparator
import com.priritia.sonkwoandroid.wallet.model.WalletActivateModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Wallet and coins: amounts shown, the refund summary's rules and the coin package order. */
@RunWith(RobolectricTestRunner::class)
class CoinRulesTest {

    @Test
    fun coinAmountsShowTwoDecimalsCutDownAndBlankShowsNothing() {
        // 12.349 becomes 12.34, not 12.35: the third decimal is cut off, not rounded.
        assertEquals("12.34", CoinUIData.createByPrincipal("12.349").displayCoinAmount)
        assertEquals("", CoinUIData.getNone().displayCoinAmount)
        // 0.01 counts as positive, while 0 and the none value do not.
        assertTrue(CoinUIData.createByBonus("0.01").isPositiveAmount())
        assertFalse(CoinUIData.createByBonus("0").isPositiveAmount())
        assertFalse(CoinUIData.getNone().isPositiveAmount())
    }

    @Test
    fun refundSummaryHidesZeroPartsAndTellsWhereTheMoneyGoes() {
        val direct = CoinRefundSummaryUIData.mapFromSummaryModel(
            QueryCoinOrderBuyRefundableSummaryResponse(
                rechargeAmount = "100", refundActualAmount = "12.5", refundNominalAmount = "80",
                refundedAmount = "0", consumedAmount = "20", refundFeeAmount = "0.13",
                bonusRecoveryAmount = "", refundableType = QueryCoinOrderBuyRefundableSummaryResponse.REFUNDABLE_BY_DIRECT,
            )
        )
        // 12.5 gains the ¥ sign and a second decimal. consumedAmount 20 gains .00 but no sign.
        assertEquals("¥12.50", direct.getDisplayActualRefundAmount())
        assertEquals("20.00", direct.getConsumedCoinAmount())
        // nothing refunded yet and no bonus to take back: those lines are hidden
        assertNull(direct.getRefundedCoinAmount())
        assertNull(direct.getWillRecyclingCoinAmount())
        // A direct refund yields one tip; the transfer case below yields two.
        assertEquals(1, direct.getCoinRefundTipInfoList()!!.size)

        // Only bonusRecoveryAmount and refundableType are passed; every other amount takes its
        // default.
        val transfer = CoinRefundSummaryUIData.mapFromSummaryModel(
            QueryCoinOrderBuyRefundableSummaryResponse(
                bonusRecoveryAmount = "5", refundableType = QueryCoinOrderBuyRefundableSummaryResponse.REFUNDABLE_BY_TRANSFER,
            )
        )
        assertTrue(transfer.refundableByTransfer)
        assertEquals("5.00", transfer.getWillRecyclingCoinAmount())
        assertEquals(2, transfer.getCoinRefundTipInfoList()!!.size)
    }

    @Test
    fun coinPackagesSortByListPriceHighestFirst() {
        fun sku(id: Int, listPrice: String) = Sku(id, listPrice, listPrice, SkuNames("$id coins", "$id coins"))
        // Input list prices are 6, 98, 30, and the expected order is ids 2, 3, 1. Compared as
        // text, descending would give 98, 6, 30, so the result shows the strings are compared as
        // numbers.
        val sorted = listOf(sku(1, "6"), sku(2, "98"), sku(3, "30")).sortedWith(ListPriceDescendingComparator())
        assertEquals(listOf(2, 3, 1), sorted.map { it.id })
    }

    @Test
    fun walletCoinPricesComeDearestFirstWithTheirBonusAndTheDearestPicked() {
        // answers the coin price query (api/skus.json) with three packages in no order
        val backend = AccountStandIn.answering("/api/skus.json", """{"skus":[
                {"id":1,"list_price":"6","sale_price":"6","sku_names":{"default":"6","en":"6"}},
                {"id":2,"list_price":"98","sale_price":"88","sku_names":{"default":"98","en":"98"}},
                {"id":3,"list_price":"30","sale_price":"30","sku_names":{"default":"30","en":"30"}}]}""")
        try {
            val model = WalletActivateModel()
            model.getData(listOf(1, 2, 3))
            val coins = AccountStandIn.await(model.getCoinResult)!!
            // give_price traced: package 2 lists 98 and sells at 88, so its bonus is 10.00.
            // Packages 1 and 3 sell at list price, so theirs is 0.00. Only the first and dearest
            // package is preselected.
            assertEquals(listOf(2, 3, 1), coins.map { it.id })
            assertEquals(listOf("10.00", "0.00", "0.00"), coins.map { it.give_price })
            assertEquals(listOf(true, false, false), coins.map { it.isSelect })
        } finally {
            AccountStandIn.stop(backend)
        }
    }
}
