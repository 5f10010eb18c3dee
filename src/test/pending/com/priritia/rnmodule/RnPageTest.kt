package com.priritia.rnmodule

import android.content.Intent
import android.provider.Settings
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * J34 React Native: a link to an RN page opens the RN container with the page's name, and the
 * app's RN host offers the app's modules, which answer as the RN page would call them. The JS
 * runtime (native libraries) can't run here, so the test plays the page's part.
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

    /** What the page gets back; RN's own promise needs the native runtime for its errors. */
    private class Answer : Promise {
        var resolved: Any? = null
        var rejected: String? = null
        override fun resolve(value: Any?) { resolved = value }
        override fun reject(code: String?, message: String?) { rejected = code }
        override fun reject(code: String?, throwable: Throwable?) { rejected = code }
        override fun reject(code: String?, message: String?, throwable: Throwable?) { rejected = code }
        override fun reject(throwable: Throwable?) { rejected = throwable.toString() }
        override fun reject(throwable: Throwable?, userInfo: WritableMap?) { rejected = throwable.toString() }
        override fun reject(code: String?, userInfo: WritableMap) { rejected = code }
        override fun reject(code: String?, throwable: Throwable?, userInfo: WritableMap?) { rejected = code }
        override fun reject(code: String?, message: String?, userInfo: WritableMap) { rejected = code }
        override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) { rejected = code }
        override fun reject(message: String?) { rejected = message }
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
        val context = ReactApplicationContext(app)
        val modules = (packages.filterIsInstance<RnPackage>() + packages.filterIsInstance<OpenAppSettingsPackage>())
            .flatMap { it.createNativeModules(context) }.associateBy { it.name }

        val user = Answer()
        (modules.getValue("RNBridge") as RnCommonModule).getUserInfo(user)
        assertTrue(user.resolved.toString(), user.resolved.toString().contains("\"id\":7"))

        (modules.getValue("OpenAppSettings") as OpenAppSettingsModule).open()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }
}
