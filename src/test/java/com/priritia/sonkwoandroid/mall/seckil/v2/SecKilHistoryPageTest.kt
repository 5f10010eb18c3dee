package com.priritia.sonkwoandroid.mall.seckil.v2

import android.view.View
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.mall.PromotionStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubserver.StubServer

/**
 * Flash sale: a hall that also holds an ended session offers the past sessions in its header;
 * they open on their own page, which lists the ended session only.
 */
@RunWith(StartRunner::class)
class SecKilHistoryPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // One minute before now makes "e3" the ended session; "e1" has no end time and stays the
        // running one the hall shows.
        val ended = System.currentTimeMillis() - 60_000
        server = PromotionStart.start(
            PromotionStart.flashSale(
                "native",
                """"id":"e1","sku":{"skuId":"11","secKillPrice":"9.90","soldOut":"false"}""",
                """"id":"e3","endTime":"$ended","sku":{"skuId":"11","secKillPrice":"5.00","soldOut":"false"}"""
            )
        )
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun hallHeaderOpensTheEndedSessions() {
        val hall = PromotionStart.openLink("https://www.obnotro.cn/rush_buy", SecKilHallActivityV2::class.java)
        PromotionStart.waitUntil("the past sessions' entry") {
            // The entry's text is matched exactly, trailing spaces included.
            LinkedScreens.withText(hall.window.decorView, "历史秒杀    ") != null
        }
        (LinkedScreens.withText(hall.window.decorView, "历史秒杀    ")!!.parent as View).performClick()

        // The click only records the intent it starts; the history page is then built from that
        // intent by hand.
        val started = PromotionStart.nextStarted(hall)
        assertEquals(HistorySecKilEventActivity::class.java.name, started.component?.className)
        val history = Robolectric.buildActivity(HistorySecKilEventActivity::class.java, started).setup().get()
        PromotionStart.waitUntil("the ended session") { ScreenDump.text(history).contains("¥5.00") }
        val shown = ScreenDump.write(history)
        // ¥9.90 belongs to "e1", so finding it would mean the running session leaked into the
        // history list.
        assertFalse("the running session is not history", shown.contains("¥9.90"))
    }
}
