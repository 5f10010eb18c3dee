/*
 * Sends tracking events to a StubServer whose address is set as the BackendInterceptor system
 * property, then reads them back in order from /analysis/event/collect. The tests check the launch
 * event's client and detail fields, that a ranking-page visit is renamed and stripped of some
 * parameters, and that a failed send does not stop later events. setUp must set the property
 * before any event goes out, and tearDown clears it so no later test reaches a stopped server.
 */
package com.priritia.track

import com.obnotro.base.http.BackendInterceptor
import com.obnotro.tracklib.Tracker
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import com.priritia.StartRunner
import com.priritia.launchThroughConsent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/** Events reach analysis/event/collect through the tracker the application sets up. */
@RunWith(StartRunner::class)
class TrackingTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start("{}")
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    /**
     * Takes the next collect request and parses its JSON body; if none came, error fails the test
     * and lists the requests seen so far.
     */
    private fun nextEvent() = (server.takeRequest("/analysis/event/collect") ?: error("no event among " + server.requests())).bodyJson().asJsonObject

    @Test
    fun theLaunchIsReported() {
        val main = launchThroughConsent()

        // the page's own visit events may come first
        val event = generateSequence { nextEvent() }.take(10).first { it["eventType"].asString == "launch_app" }
        main.destroy()
        assertTrue(event["client"].asString.startsWith("android_&"))
        assertTrue(event["detailParameter"].asJsonObject.has("phone_notice_status"))
    }

    @Test
    fun aTabSwitchIsReportedUnderItsMappedPageName() {
        Tracker.postTrackTryDirectly(
            "visitPage", mapOf("page_name" to "ObnotroGameRankingFragment", "type" to "week", "sku_type" to "1", "x" to null)
        )

        val event = nextEvent()
        assertEquals("visitPage", event["eventType"].asString)
        assertEquals("index_list_Weekty", event["pageName"].asString)
        val detail = event["detailParameter"].asJsonObject
        assertFalse(detail.has("type") || detail.has("page_name") || detail.has("x"))
        assertEquals("1", detail["sku_type"].asString)
    }

    @Test
    fun anEventThatFailsToSendDoesNotStopLaterOnes() {
        // the first event finds no backend (connection refused) ...
        val gone = StubServer.start("{}").also { it.stop() }
        System.setProperty(BackendInterceptor.PROPERTY, gone.baseUrl())
        Tracker.postTrackTryDirectly("back_app_get", emptyMap())
        // Waits for every coroutine in the handler's scope, the failing send included, before the
        // backend is switched back, so the failure cannot affect the next event.
        runBlocking { ObnotroTrackHandler.scope.coroutineContext.job.children.toList().joinAll() }

        // ... the next one is still sent
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        Tracker.postTrackTryDirectly("front_app_get", emptyMap())
        assertEquals("front_app_get", nextEvent()["eventType"].asString)
    }
}
