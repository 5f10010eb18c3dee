package com.priritia.sonkwoandroid.mall.seckil

import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilCountDownViewV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Flash sale: an event card counts down to its start or end and says which was reached; the
 * stock and period rules decide whether the event can be bought.
 */
@RunWith(RobolectricTestRunner::class)
class SecKilCountDownTest {

    /**
     * Times are seconds, passed as strings. The ticket's event_id is a Double, as a JSON number
     * read into a map would be.
     */
    private fun event(status: PeriodStatusEnum, start: Long, end: Long, now: Long, left: String = "5") = SecKilUIData(
        periodStatus = status,
        secKilPrice = "9.90",
        leftCount = left,
        serverTimeInSec = now.toString(),
        secKilEventId = "77",
        startTimeInSec = start.toString(),
        endTimeInSec = end.toString(),
        endpointTicket = mapOf("event_id" to 12.0, "key" to "k1")
    )

    @Test
    fun preEventCountsDownToItsStartAndSaysSo() {
        val view = SecKilCountDownViewV2(RuntimeEnvironment.getApplication())
        var reached: Pair<Boolean, Boolean>? = null
        // Start 1_030 with now 1_000 leaves 30 s to the start, so advancing 31 s must fire the
        // callback with toStart.
        view.display(event(PeriodStatusEnum.ON_PRE_PERIOD, start = 1_030, end = 2_000, now = 1_000),
            object : SecKilCountDownViewV2.Callback {
                override fun onSecKilTimerFinish(toStart: Boolean, toEnd: Boolean) {
                    reached = toStart to toEnd
                }
            })
        assertEquals("距开始还有", (view.getChildAt(0) as TextView).text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(true to false, reached)
    }

    @Test
    fun runningEventPastItsEndIsReportedEndedAtOnce() {
        val view = SecKilCountDownViewV2(RuntimeEnvironment.getApplication())
        var reached: Pair<Boolean, Boolean>? = null
        // End equals now, so the view reports the end at once, with no clock advance.
        view.display(event(PeriodStatusEnum.IN_PROGRESS, start = 900, end = 1_000, now = 1_000),
            object : SecKilCountDownViewV2.Callback {
                override fun onSecKilTimerFinish(toStart: Boolean, toEnd: Boolean) {
                    reached = toStart to toEnd
                }
            })
        assertEquals("已结束", (view.getChildAt(0) as TextView).text.toString())
        assertEquals(false to true, reached)
    }

    @Test
    fun unknownStockIsNotBuyableUnlessAllowed() {
        val unknown = event(PeriodStatusEnum.IN_PROGRESS, 0, 10, 5, left = SecKilUIData.UN_KNOWN_LEFT_COUNT)
        // Unknown stock is not buyable by default but is when allowLeftCountUnKnown is set.
        assertFalse(unknown.secKilInProgress())
        assertTrue(unknown.secKilInProgress(allowLeftCountUnKnown = true))
        // Unknown stock reads as sold out, but not when the count must be known.
        assertTrue(unknown.secKilSellOut)
        assertFalse(unknown.secKilSellOutRequireLeftKnown)
        val inStock = event(PeriodStatusEnum.IN_PROGRESS, 0, 10, 5)
        assertTrue(inStock.secKilInProgress())
        // After markSaleOut the event is not in progress unless allowLeftOut is set.
        inStock.markSaleOut()
        assertFalse(inStock.secKilInProgress())
        assertTrue(inStock.secKilInProgress(allowLeftOut = true))
        // An event before its period is not in progress, even when unknown stock is allowed.
        assertFalse(event(PeriodStatusEnum.ON_PRE_PERIOD, 0, 10, 5).secKilInProgress(allowLeftCountUnKnown = true))
        // The Double 12.0 in the ticket reads back as "12", without ".0".
        assertEquals("12", unknown.eventIdFromTicket)
    }
}
