package com.priritia.sonkwoandroid.directDraw.list

import android.widget.TextView
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.directDraw.record.DirectDrawRecordActivity
import com.priritia.sonkwoandroid.mall.PromotionStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Lucky draw: the link /lottery_activity opens the draw list for a signed-in user, and its
 * header opens the draw records.
 */
@RunWith(StartRunner::class)
class DirectDrawListPageTest {

    /**
     * Each test gets a fresh stub, started before and stopped after it.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The user is signed in because the link opens the list only for a signed-in user. The one
        // ongoing draw is the text the wait looks for.
        server = PromotionStart.start(
            """{"collections":{"direct_draw_activities":[
                 {"id":"1","name":"Ongoing draw","statusCode":"ONGOING","participantCount":"12"}]}}""",
            signedIn = true
        )
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun lotteryLinkListsTheDrawsAndOpensTheRecords() {
        val list = PromotionStart.openLink("https://www.obnotro.cn/lottery_activity", DirectDrawListActivity::class.java)
        // The draws arrive from the stub after the page starts, so the screen is dumped only once
        // the draw's name is shown.
        PromotionStart.waitUntil("the draws") { ScreenDump.text(list).contains("Ongoing draw") }
        ScreenDump.write(list)

        // Every TextView under this view, in depth-first order.
        fun android.view.View.texts(): List<TextView> =
            if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
            else listOfNotNull(this as? TextView)
        // the header's records entry (its widget takes the click)
        (list.window.decorView.texts().first { it.text.toString().trim() == "开奖查询" }.parent as android.view.View).performClick()
        // The click only starts the records page, so the started intent is checked rather than a
        // running activity.
        assertEquals(DirectDrawRecordActivity::class.java.name, PromotionStart.nextStarted(list).component?.className)
    }
}
