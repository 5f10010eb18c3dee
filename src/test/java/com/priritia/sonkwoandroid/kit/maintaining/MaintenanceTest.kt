package com.priritia.sonkwoandroid.kit.maintaining

import com.obnotro.base.dal.endpoints.statik.response.QueryRemoteStaticConfigResponse
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.router.AppPageRoutingPath
import com.obnotro.base.work.config.AppStaticConfigManager
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.launchThroughConsent
import com.priritia.routedFromApp
import com.priritia.startedFromApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubserver.StubServer

/** The maintenance page: the launch's static config says "maintaining"; every route then lands there. */
@RunWith(StartRunner::class)
class MaintenanceTest {

    /**
     * The static config document reports maintaining, and the launch reads it.
     */
    private val server = StubServer.start("""{"documents":{"server_status/production":{"status":"maintaining"}}}""")
        .also { System.setProperty(BackendInterceptor.PROPERTY, it.baseUrl()) }

    @After
    fun tearDown() {
        // the config is process-wide: back to a normal service for the next tests
        AppStaticConfigManager.staticConfig.updateByRemote(QueryRemoteStaticConfigResponse(status = "normal"))
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun aMaintainingServiceOpensTheMaintenancePageAndHoldsEveryRoute() {
        // The app is launched through the consent step, and the first page it starts is taken as
        // the opened one.
        val main = launchThroughConsent()
        val opened = startedFromApp()
        // The main page is destroyed before the maintenance page is built from the captured
        // intent.
        main.destroy()
        assertEquals(MaintainingStatusActivity::class.java.name, opened?.component?.className)
        val page = Robolectric.buildActivity(MaintainingStatusActivity::class.java, opened).setup().get()
        assertTrue(ScreenDump.text(page).contains("服务器维护中，请稍后再试"))
        // back doesn't leave it, and any other page routes to it instead
        page.onBackPressed()
        assertFalse(page.isFinishing)
        // ABOUT_US stands in for any other route, which must still resolve to the maintenance
        // page.
        assertEquals(MaintainingStatusActivity::class.java.name, routedFromApp(AppPageRoutingPath.ABOUT_US).component?.className)
    }
}
