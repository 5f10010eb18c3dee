package com.priritia.sonkwoandroid.kit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The list cards' price rows: discount badge, line price and non-sale state. */
@RunWith(RobolectricTestRunner::class)
class PLPItemViewsTest {

    private val ctx get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Utils.init(RuntimeEnvironment.getApplication())

    /**
     * A cash-only item: point pay is off and its prices are empty.
     */
    private fun item(state: SkuState, sale: String, line: String, labels: List<SkuLabelEnum>? = null) = PLPItemUIData(
        skuId = "1", area = "cn", skuState = state, platformLogoResId = null, skuImgUrl = null,
        skuTitle = "Game", supportPointPay = false, salePoint = "", linePoint = "",
        supportCashPay = true, salePrice = sale, linePrice = line, skuLabels = labels
    )

    private fun visibleTexts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun gridCardBadgeShowsTheRateOfAFallingPriceOnly() {
        val card = SimplePLPGridItemView(ctx)
        card.display(item(SkuState.IN_SALE, "75", "100"))
        // 75 against a line price of 100 is 25 % off, shown as -25%.
        assertTrue(visibleTexts(card).contains("-25%"))

        // a line price not above the sale price: no struck price, no rate
        card.display(item(SkuState.IN_SALE, "100", "100"))
        assertFalse(visibleTexts(card).any { it.endsWith("%") })
    }

    @Test
    fun soldOutCardShowsTheStateInsteadOfPrices() {
        val card = SimplePLPGridItemView(ctx)
        // The card is reused, so the sold-out display must clear the badge left by the sale
        // display.
        card.display(item(SkuState.IN_SALE, "75", "100"))
        card.display(item(SkuState.SELL_OUT, "75", "100"))
        val texts = visibleTexts(card)
        assertTrue(texts.contains(ctx.getString(R.string.sku_sellout)))
        assertFalse(texts.any { it.endsWith("%") })
    }

    @Test
    fun priceRowGivesItsFirstLabelToCallersThatDrawItElsewhere() {
        val row = CombinedPriceView(ctx)
        row.display(SkuState.IN_SALE, "75", null, "100", priceType = com.priritia.sonkwoandroid.kit.state.enums.PriceType.CASH,
            labels = listOf(SkuLabelEnum.PRE_SALE, SkuLabelEnum.NEW_PRODUCT))
        // Only the first label is handed out in the pair.
        assertEquals("预售", row.tryBuildSkuPriceLabelTextAndBgPair()?.first)
        // The rate from 75 and 100 is -25%.
        assertEquals("-25%", row.discountRateFmtStr)

        // labels are dropped outside the sale state
        row.display(SkuState.UN_SALE, "75", null, "100", priceType = com.priritia.sonkwoandroid.kit.state.enums.PriceType.CASH,
            labels = listOf(SkuLabelEnum.PRE_SALE))
        assertEquals(null, row.tryBuildSkuPriceLabelTextAndBgPair())
        assertEquals(null, row.discountRateFmtStr)
    }
}
