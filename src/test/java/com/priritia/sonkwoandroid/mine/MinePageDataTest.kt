package com.priritia.sonkwoandroid.mine

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.priritia.sonkwoandroid.mine.v2.data.MineCommonFeatureUIData
import com.priritia.sonkwoandroid.mine.v2.data.MinePageUIData
import com.priritia.sonkwoandroid.mine.v2.data.MineUserDataUIData
import com.priritia.sonkwoandroid.mine.v2.kit.MineUserDataCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Mine tab: the points/coins/coupons/wish summary card and the page data rules behind it. */
@RunWith(RobolectricTestRunner::class)
class MinePageDataTest {

    /**
     * Collects the text of every TextView under v, depth first, so shown values can be checked
     * without knowing the card's layout.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun summaryCardShowsEachValueWithCoinsToTwoDecimalsAndDashesWhenMissing() {
        val page = MinePageUIData(isLoginState = true, userDataUIData = MineUserDataUIData.createdByEmptyData())
        page.updateUserData(MineUserDataUIData.DataKindEnum.OBNOTRO_POINTS, "1200")
        // Coins are shown to two decimals, so "12.5" appears as "12.50".
        page.updateUserData(MineUserDataUIData.DataKindEnum.OBNOTRO_COIN, "12.5")
        page.updateUserData(MineUserDataUIData.DataKindEnum.COUPON, "3", featureDesc = "new")
        // A blank value is shown as "--".
        page.updateUserData(MineUserDataUIData.DataKindEnum.WISH_COUNT, " ")

        val card = MineUserDataCard(RuntimeEnvironment.getApplication())
        card.inflate(page.userDataUIData!!, object : MineUserDataCard.Callback {
            override fun onUserDataItemClicked(dataItem: MineUserDataUIData.DataItem, view: View) {}
        })
        val shown = texts(card)
        listOf("1200", "果豆", "12.50", "果币", "3", "优惠券", "new", "--", "心愿单").forEach {
            assert(it in shown) { "$it not shown in $shown" }
        }
    }

    @Test
    fun signedOutPageHasNoSummaryToUpdate() {
        val page = MinePageUIData.createdByUnLoginState()
        // Signed out, the page has no summary data, so the update returns null.
        assertNull(page.updateUserData(MineUserDataUIData.DataKindEnum.COUPON, "3"))
    }

    @Test
    fun featureLabelsChangeOnlyWhereTheirFlagIsSet() {
        val page = MinePageUIData.createdByUnLoginState()
        page.updateCommonFeatureLabel(MineCommonFeatureUIData.FeatureKindEnum.CART, withNumLabel = true, numLabelValue = "2")
        page.updateCommonFeatureLabel(MineCommonFeatureUIData.FeatureKindEnum.CART, withDotLabel = true, dotLabelValue = "!")
        val cart = page.commonFeatureData!!.featureItemList.first { it.kind == MineCommonFeatureUIData.FeatureKindEnum.CART }
        assertEquals("2", cart.numLabel)
        assertEquals("!", cart.dotLabel)
        // With the flag set and no value, the number label is cleared to null, while the dot
        // label, whose flag is not set, keeps "!".
        page.updateCommonFeatureLabel(MineCommonFeatureUIData.FeatureKindEnum.CART, withNumLabel = true)
        assertNull(cart.numLabel)
        assertEquals("!", cart.dotLabel)
    }
}
