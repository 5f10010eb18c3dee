package com.priritia.sonkwoandroid.sign

import android.view.View
import com.obnotro.base.work.config.AppStaticConfigManager
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * J28 daily sign-in from its link (/checkin): the calendar page shows the points the backend
 * holds, marks today as not signed yet, and tapping today clocks in.
 */
@RunWith(StartRunner::class)
class SignInPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = EngagePages.start(
            """{"documents":{"clock_in_info":{"points":"120","historyPoints":"30"}},
                "collections":{"clock_in_records":[],"clock_ins":[]}}"""
        )
        // The test taps today itself rather than racing the page's automatic clock-in.
        AppStaticConfigManager.staticConfig.useAutoSignIn = false
    }

    @After
    fun tearDown() {
        AppStaticConfigManager.staticConfig.useAutoSignIn = true
        EngagePages.stop(server)
    }

    @Test
    fun calendarShowsThePointsAndTappingTodayClocksIn() {
        val page = EngagePages.open("https://www.obnotro.cn/checkin")
        assertTrue(page is SignInCalendarActivity)
        fun today(): View = EngagePages.viewsWithText(page, "今天").first().parent as View
        // points and history points are shown as one total; today is open once the records came
        EngagePages.waitUntil("the calendar") {
            EngagePages.viewsWithText(page, "150").isNotEmpty() && EngagePages.viewsWithText(page, "今天").isNotEmpty() && today().isSelected
        }
        ScreenDump.write(page)

        today().performClick()
        EngagePages.waitUntil("the clock-in") { server.items("clock_ins").size == 1 }
        assertEquals("POST", server.takeRequest("/activity/clockIn/doClockIn").method)
        EngagePages.waitUntil("today signed") { !today().isSelected }
        assertFalse(today().isSelected)
    }
}
