package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.HistoryTimePointPriceModel
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuHistoryPriceResponse
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHistoryPriceUIDataV2.TimeRangeTabEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The price history dialog's data rules: which points each time range keeps, the y axis scale,
 * the step line and the lowest price shown.
 */
class SkuHistoryPriceUIDataV2Test {

    private val day = 24 * 60 * 60 * 1000L
    /**
     * Fixed once so that every point in a test shares the same now.
     */
    private val now = System.currentTimeMillis()

    /**
     * Prices are given in cents as strings, the way the backend sends them.
     */
    private fun point(daysAgo: Int, cents: Long) =
        HistoryTimePointPriceModel((now - daysAgo * day).toString(), cents.toString())

    @Test
    fun halfYearScalesTheAxisAndShowsTheLowestStorePrice() {
        val response = QuerySkuHistoryPriceResponse(
            obnotroPrice = listOf(point(30, 9999), point(10, 5000))
        )

        // "50.00" is the current price, in yuan and not in cents.
        val data = SkuHistoryPriceUIDataV2.mapFromHistoryPriceResponse(TimeRangeTabEnum.HALF_YEAR, response, "50.00")

        assertNotNull(data)
        // max 9999 cents rounds up to 10000, split into four bands, highest label first
        assertEquals(listOf("¥100", "¥75", "¥50", "¥25", "¥0"), data!!.yList!!.map { it.text })
        assertEquals(listOf(10000L, 7500L, 5000L, 2500L, 0L), data.yList!!.map { it.value })
        // six monthly ticks back from now plus now itself
        assertEquals(7, data.xList!!.size)
        assertEquals("¥50.00", data.obnotroMinPricePoint!!.yShowText)
        assertEquals("¥50.00", data.obnotroCurrentPricePoint!!.yShowText)
        assertNull(data.steamMinPricePoint)
        // step line: axis start, each change, the next change at the old price, axis end
        assertEquals(listOf(9999L, 9999L, 9999L, 5000L, 5000L), data.my_obnotro_list!!.map { it.y })
        assertEquals(data.xList!!.first().value, data.my_obnotro_list!!.first().x)
        assertEquals(data.xList!!.last().value, data.my_obnotro_list!!.last().x)
    }

    @Test
    fun longerRangesChartOnlySteamPrices() {
        val storeOnly = QuerySkuHistoryPriceResponse(obnotroPrice = listOf(point(30, 9999)))

        // With no Steam points, the year range has nothing to chart and returns null; store points
        // do not count there.
        assertNull(SkuHistoryPriceUIDataV2.mapFromHistoryPriceResponse(TimeRangeTabEnum.ONE_YEAR, storeOnly, "99.99"))

        val withSteam = QuerySkuHistoryPriceResponse(
            obnotroPrice = listOf(point(30, 9999)),
            steamPrice = listOf(point(300, 12000), point(20, 8000))
        )
        val data = SkuHistoryPriceUIDataV2.mapFromHistoryPriceResponse(TimeRangeTabEnum.ONE_YEAR, withSteam, "99.99")!!
        // The longer ranges leave out store prices, so there is no store minimum.
        assertNull(data.obnotroMinPricePoint)
        // 8000 cents is both the lower and the later of the Steam points, so minimum and current
        // are both ¥80.00.
        assertEquals("¥80.00", data.steamMinPricePoint!!.yShowText)
        assertEquals("¥80.00", data.steamCurrentPricePoint!!.yShowText)
    }

    @Test
    fun pointsInTheFutureOrWithoutAPriceAreDropped() {
        val response = QuerySkuHistoryPriceResponse(
            obnotroPrice = listOf(
                HistoryTimePointPriceModel((now + 5 * day).toString(), "100"),
                HistoryTimePointPriceModel((now - 5 * day).toString(), "abc")
            )
        )

        // One point lies in the future and the other price is not a number. With both dropped
        // nothing is left, so the result is null.
        assertNull(SkuHistoryPriceUIDataV2.mapFromHistoryPriceResponse(TimeRangeTabEnum.HALF_YEAR, response, "1.00"))
    }
}
