/*
 * Drives AppStaticConfigManager against a StubServer that serves the config document, and records
 * the change events it posts on EventBus. setUp resets the config before subscribing, and tearDown
 * unsubscribes before resetting again, so events from the resets never enter the list. Each test
 * must call start first, because tearDown stops the lateinit server.
 */
package com.obnotro.base.work.config

import com.obnotro.base.http.BackendInterceptor
import com.priritia.StartRunner
import com.priritia.launchThroughConsent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/** The app's static config is fetched at launch and applied, with its change events. */
@RunWith(StartRunner::class)
class StaticConfigSyncTest {

    private lateinit var server: StubServer
    /**
     * EventBus may deliver on the posting thread, so every access to the list is synchronized.
     */
    private val events = mutableListOf<Any>()
    private val listener = object {
        @Subscribe fun on(e: GreyModeChangeEvent) { synchronized(events) { events.add(e) } }
        @Subscribe fun on(e: MallTabVisibleChangeEvent) { synchronized(events) { events.add(e) } }
    }

    /**
     * Wraps a status JSON as the production server_status document, which the server answers at
     * /production/server_status.json.
     */
    private fun status(json: String) = """{"documents":{"server_status/production":$json}}"""

    /** The config as a start without a fetch has it; restored after the test for the next ones. */
    private fun normalConfig() = AppStaticConfigManager.staticConfig.updateByRemote(
            com.obnotro.base.dal.endpoints.statik.response.QueryRemoteStaticConfigResponse(
                status = "normal", greyMode = "false", showMallVirtualTab = "true", showMallPhysicalTab = "true"
            )
        )

    @Before
    fun setUp() {
        normalConfig()
        EventBus.getDefault().register(listener)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(listener)
        normalConfig()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    private fun start(seed: String) {
        server = StubServer.start(seed)
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
    }

    /**
     * Polls every 20 ms for up to 5 s and returns quietly on timeout, leaving the failure to the
     * asserts that follow.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun theLaunchFetchesTheConfigAndPostsWhatChanged() {
        // The physical tab is absent from the seed, so it keeps the true that normalConfig set.
        start(status("""{"greyMode":"true","mall_top_tab_virtuality_show":"false","request_level":"3"}"""))

        val main = launchThroughConsent()

        assertNotNull(server.takeRequest("/production/server_status.json"))
        // Two events are expected: one for grey mode and one for the mall tabs.
        waitFor { synchronized(events) { events.size == 2 } }
        main.destroy()
        assertTrue(AppStaticConfigManager.isGreyMode)
        assertFalse(AppStaticConfigManager.showVirtualTabInMall)
        assertTrue(AppStaticConfigManager.showPhysicalTabInMall)
        assertTrue(AppStaticConfigManager.apiLimitLevelThreeAllowed)
        synchronized(events) {
            assertTrue((events.single { it is GreyModeChangeEvent } as GreyModeChangeEvent).isGreyMode)
            val tabs = events.single { it is MallTabVisibleChangeEvent } as MallTabVisibleChangeEvent
            assertEquals(listOf(false, true), listOf(tabs.showVirtualTab, tabs.showPhysicalTab))
        }
    }

    @Test
    fun aFailedFetchKeepsTheConfigAndTheNextSyncStillRuns() {
        // An empty seed has no status document, so this fetch fails.
        start("{}")
        AppStaticConfigManager.tryStartSync()
        assertNotNull(server.takeRequest("/production/server_status.json"))
        Thread.sleep(200)
        assertFalse(AppStaticConfigManager.isGreyMode)

        server.reset(status("""{"greyMode":"true"}"""))
        // Sync is retried on each poll until one run applies the new seed.
        waitFor { AppStaticConfigManager.tryStartSync(); AppStaticConfigManager.isGreyMode }
        assertTrue(AppStaticConfigManager.isGreyMode)
        assertTrue(AppStaticConfigManager.showVirtualTabInMall)
        // Only the grey mode event arrives: the tabs kept their values and the failed fetch posted
        // nothing.
        synchronized(events) { assertEquals(1, events.size) }
    }
}
