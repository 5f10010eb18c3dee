package com.priritia.sonkwoandroid.sign

import android.view.View
import com.obnotro.base.work.config.AppStaticConfigManager
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.community.CommunityPages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer
import java.time.LocalDate

/**
 * Daily sign-in from its link (/checkin): the calendar page shows the user's points, marks today
 * as not signed yet (another user's clock-in is not the user's), and tapping today clocks in: the
 * page then shows the points with the clock-in's and the run of days signed. With the automatic
 * clock-in on, opening the page clocks in by itself.
 */
@RunWith(StartRunner::class)
class SignInPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Dates come from the clock the page uses, so the records stay yesterday and today on any
        // run.
        val today = LocalDate.now()
        // User 8's clock-in today must leave today open for user 7; user 7's clock-in yesterday
        // makes the run of 2.
        server = EngagePages.start(
            """{${CommunityPages.USER_7_TOKEN},"documents":{"clock_in_config":{"score":"5"}},
                "collections":{"users":[{"id":"7","points":"120","historyPoints":"30"}],
                  "clock_ins":[{"id":"1","userId":"7","srcDate":"${today.minusDays(1)}"},{"id":"2","userId":"8","srcDate":"$today"}]}}"""
        )
        // The tapping test taps today itself; the automatic clock-in has its own test.
        AppStaticConfigManager.staticConfig.useAutoSignIn = false
    }

    @After
    fun tearDown() {
        // The config is static and outlives the test, so it is set back here.
        AppStaticConfigManager.staticConfig.useAutoSignIn = true
        EngagePages.stop(server)
    }

    @Test
    fun calendarShowsTheUsersPointsAndTappingTodayClocksIn() {
        val page = EngagePages.open("https://www.obnotro.cn/checkin")
        assertTrue(page is SignInCalendarActivity)
        // The day cell is the label's parent, and it carries the selected state.
        fun today(): View = EngagePages.viewsWithText(page, "今天").first().parent as View
        // points and history points are shown as one total; today is open once the records came
        EngagePages.waitUntil("the calendar") {
            // 150 = 120 points + 30 history points.
            EngagePages.viewsWithText(page, "150").isNotEmpty() && EngagePages.viewsWithText(page, "今天").isNotEmpty() && today().isSelected
        }
        ScreenDump.write(page)

        today().performClick()
        // clock_ins grows from 2 to 3 once the new clock-in is stored.
        EngagePages.waitUntil("the clock-in") { server.items("clock_ins").size == 3 }
        assertEquals("POST", server.takeRequest("/activity/clockIn/doClockIn").method)
        // 150 + the clock-in's 5 points; signed yesterday and today
        EngagePages.waitOn(page, "today signed") {
            // The line after the run label in the dump holds 2: yesterday plus today.
            !today().isSelected && EngagePages.viewsWithText(page, "155").isNotEmpty() &&
                ScreenDump.text(page).contains(Regex("\"已连续签到\"\\n[^\\n]* \"2\"\\n"))
        }
        assertFalse(today().isSelected)
    }

    @Test
    fun openingTheCalendarClocksInByItselfWhenTodayIsNotSigned() {
        // This overrides the false set in setUp.
        AppStaticConfigManager.staticConfig.useAutoSignIn = true
        val page = EngagePages.open("https://www.obnotro.cn/checkin")
        // Nothing is tapped; the clock-in starts with the page.
        EngagePages.waitOn(page, "the automatic clock-in") { server.items("clock_ins").size == 3 }
        assertEquals("POST", server.takeRequest("/activity/clockIn/doClockIn").method)
        // today is shown signed and the points with the clock-in's 5
        EngagePages.waitOn(page, "today signed") {
            EngagePages.viewsWithText(page, "155").isNotEmpty() &&
                EngagePages.viewsWithText(page, "今天").any { !(it.parent as View).isSelected }
        }
    }
}
