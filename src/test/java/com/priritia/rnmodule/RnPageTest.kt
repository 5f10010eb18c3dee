package com.priritia.rnmodule

import android.content.Intent
import android.provider.Settings
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.base.router.bean.RNRoutingParamBean
import com.obnotro.base.router.routing
import com.priritia.StartRunner
import com.priritia.openSetting.OpenAppSettingsModule
import com.priritia.openSetting.OpenAppSettingsPackage
import com.priritia.rnmodule.rnview.RnContainerActivityV2
import com.priritia.sonkwoandroid.EngagePages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * J34 React Native: a link to an RN page opens the RN container with the page's name, and the
 * app's RN host offers the app's packages; the settings module answers as an RN page calls it. The
 * JS runtime (native libraries) can't run here, so the test plays the page's part.
 */
@RunWith(StartRunner::class)
class RnPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = EngagePages.start("{}")
    }

    @After
    fun tearDown() {
        EngagePages.stop(server)
    }

    @Test
    fun rnLinkOpensTheContainerAndTheHostsModulesAnswer() {
        val app = RuntimeEnvironment.getApplication()
        val routed = ObnotroRouter.handleUrl("https://www.obnotro.cn/setting/coupons")!!
        app.routing(routed.routingPath!!, routed.dataParams)
        var started: Intent? = null
        EngagePages.waitUntil("the RN container") { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(RnContainerActivityV2::class.java.name, started!!.component!!.className)
        assertEquals("CouponPage", (started!!.getSerializableExtra("key_rn_page_param_info") as RNRoutingParamBean).rnPageName)

        @Suppress("UNCHECKED_CAST")
        val packages = ReactNativeHost::class.java.getDeclaredMethod("getPackages").apply { isAccessible = true }
            .invoke((app as ReactApplication).reactNativeHost) as List<ReactPackage>
        // RN's core package, then the app's own; RnPackage's modules (RNBridge among them) build RN's
        // native maps when made, so only the settings package's module is made here.
        assertEquals(listOf("MainReactPackage", "RnPackage", "OpenAppSettingsPackage"), packages.map { it.javaClass.simpleName })
        val modules = packages.filterIsInstance<OpenAppSettingsPackage>().single()
            .createNativeModules(ReactApplicationContext(app)).associateBy { it.name }

        (modules.getValue("OpenAppSettings") as OpenAppSettingsModule).open()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }
}
