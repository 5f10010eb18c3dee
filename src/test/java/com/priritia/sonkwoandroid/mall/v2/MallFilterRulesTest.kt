package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.kit.state.params.MallListParam
import com.priritia.sonkwoandroid.mall.bean.MallGameConfigData
import com.priritia.sonkwoandroid.mall.bean.SearchTagConfig
import com.priritia.sonkwoandroid.mall.bean.TagConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Mall lists: the filter panel of the game list is built from the server's tag configs in a
 * fixed order, and a price range only filters when it narrows the default span.
 */
class MallFilterRulesTest {

    /**
     * One server tag config of [type]; each pair is (openPlatformId, name), and [show] stays null
     * unless given.
     */
    private fun config(type: String, vararg tags: Pair<String, String>, show: String? = null) = SearchTagConfig(
        tagConfigs = tags.map { (id, name) -> TagConfig(name = name, openPlatformId = id) }.toMutableList(),
        type = type,
        isShow = show,
    )

    @Test
    fun gameFiltersComeInFixedOrderWithOnePromotionItemPerConfig() {
        // The configs come in an order that differs from the expected one, so the test checks that
        // the panel sorts them itself.
        val src = MallGameConfigData(
            searchTagConfigs = listOf(
                config("GAME_TYPE", "t1" to "RPG", "t2" to "Puzzle"),
                config("PROMOTIONAL_ACTIVITIES", "p1" to "Weekend", "p2" to "Ignored"),
                config("PLATFORM"),
                config("NUMBER_OF_PLAYERS", "n1" to "Single"),
            )
        )

        // Without the free item the status group keeps only its two fixed options.
        val groups = MallFilterGroupUIData.createByMallGameFilters(src, addPriceFreeFilterItem = false)

        // Price range and price status always lead; the platform group has no items here
        // (the config has no platform list) and is left out.
        assertEquals(
            listOf(
                MallGameFilterType.PRICE_RANGE, MallGameFilterType.PRICE_STATUS, MallGameFilterType.PROMOTIONS,
                MallGameFilterType.GAME_TYPE, MallGameFilterType.PLAYER_COUNT
            ),
            groups.map { it.filterType }
        )
        // Only the first tag of the promotional config becomes an item; "Ignored" must not show
        // up.
        assertEquals(listOf("Weekend"), groups[2].filterItems.map { it.title })
        assertEquals(listOf("RPG", "Puzzle"), groups[3].filterItems.map { it.title })
        // Without the free item the status group has only the two history-low options.
        assertEquals(2, groups[1].filterItems.size)
    }

    @Test
    fun freePriceStatusIsAppendedLastOnlyWhenAsked() {
        val withFree = MallFilterItemUIData.buildFixedPriceStatusFilterItems(needPriceFreeItem = true)
        assertEquals(3, withFree.size)
        assertEquals(MallGamePriceStatusFilterSubType.PRICE_TYPE_FREE.id, withFree.last().itemId)
        assertEquals(2, MallFilterItemUIData.buildFixedPriceStatusFilterItems(needPriceFreeItem = false).size)
    }

    @Test
    fun priceRangeFiltersOnlyWhenItNarrowsTheDefaultSpan() {
        // Bounds are read from MallListParam rather than written out, so the test follows any
        // change of the default span.
        val min = MallListParam.priceFilterMin
        val max = MallListParam.priceFilterMax
        assertFalse("the full span is no filter", MallFilterParam.checkPriceRangeAvailable(min, max))
        // A reversed range, max then min, is rejected like the full span.
        assertFalse("a reversed range is rejected", MallFilterParam.checkPriceRangeAvailable(max, min))
        // Lowering only the upper bound to the midpoint already counts as narrowing.
        assertTrue(MallFilterParam.checkPriceRangeAvailable(min, (min + max) / 2))
        // A range equal to the full span is kept as null, the same as no price filter.
        assertNull(MallFilterParam(emptyList(), min to max).checkedPriceRange)
        assertEquals(min to (min + max) / 2, MallFilterParam(emptyList(), min to (min + max) / 2).checkedPriceRange)
    }
}
