package com.priritia.rnmodule

import android.content.Intent
import android.webkit.CookieManager
import android.provider.Settings
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.facebook.soloader.SoLoader
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.base.router.bean.RNRoutingParamBean
import com.obnotro.base.router.routing
import com.priritia.MainActivity
import com.priritia.StartRunner
import com.priritia.openSetting.OpenAppSettingsModule
import com.priritia.rnmodule.rnview.RnContainerActivityV2
import com.priritia.sonkwoandroid.EngagePages
import com.qiniu.android.storage.UploadManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * React Native: a link to an RN page opens the RN container with the page's name, and the
 * app's RN host offers the app's packages, whose modules answer as an RN page calls them. The JS
 * runtime (native libraries) can't run here, so the test plays the page's part. RN's bridge maps
 * are native: with SoLoader in test mode and the bridge package instrumented, Robolectric makes
 * their native methods no-ops, so the modules can be made, and the maps they answer with are empty.
 * An RN page's cookie calls act on the web view's cookie store, where the site's token cookies live.
 */
@RunWith(StartRunner::class)
@Config(instrumentedPackages = ["com.facebook.react.bridge"])
class RnPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = EngagePages.start("""{"tokens": [{"accessToken": "tok-8", "refreshToken": "ref-8", "userId": "8"}]}""")
        // Test mode must be set before any module is made, since the bridge's native libraries
        // can't load here.
        SoLoader.setInTestMode()
    }

    @After
    fun tearDown() {
        EngagePages.stop(server)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun hostPackages(): List<ReactPackage> {
        @Suppress("UNCHECKED_CAST")
        return ReactNativeHost::class.java.getDeclaredMethod("getPackages").apply { isAccessible = true }
            .invoke((app as ReactApplication).reactNativeHost) as List<ReactPackage>
    }

    /**
     * The modules of the app's own packages (after RN's core package), made as the host makes them.
     * Qiniu's UploadManager (QiniuModule's) looks up Qiniu's upload hosts by DNS once a process when
     * first made: marked done here, so no test looks up outside hosts.
     */
    private fun hostModules(): Map<String, NativeModule> {
        (UploadManager::class.java.getDeclaredField("atomicLocalPrefetch").apply { isAccessible = true }.get(null) as AtomicBoolean).set(true)
        // The modules need a React context built on the app, as the host builds them.
        val context = ReactApplicationContext(app)
        // drop(1) skips RN's core package, and associateBy keys each module by its name, keeping
        // the last one when names repeat.
        return hostPackages().drop(1).flatMap { it.createNativeModules(context) }.associateBy { it.name }
    }

    @Test
    fun rnLinkOpensTheContainerAndTheHostsModulesAnswer() {
        val routed = ObnotroRouter.handleUrl("https://www.obnotro.cn/setting/coupons")!!
        // The route is started from the app context, so the start shows on the app's shadow.
        app.routing(routed.routingPath!!, routed.dataParams)
        var started: Intent? = null
        // The start can come after routing returns, so this polls for it.
        EngagePages.waitUntil("the RN container") { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(RnContainerActivityV2::class.java.name, started!!.component!!.className)
        // The coupons link names the RN page CouponPage.
        assertEquals("CouponPage", (started!!.getSerializableExtra("key_rn_page_param_info") as RNRoutingParamBean).rnPageName)

        // RN's core package, then the app's own
        assertEquals(listOf("MainReactPackage", "RnPackage", "OpenAppSettingsPackage"), hostPackages().map { it.javaClass.simpleName })
        (hostModules().getValue("OpenAppSettings") as OpenAppSettingsModule).open()
        // The settings module opens this app's details page in the system settings.
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The page is named by a package: URI of the app's own package.
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun tokensAnRnPageSavesSignTheAppInAndItsProxiedRequestsCarryThem() {
        val bridge = hostModules().getValue("RNBridge") as RnCommonModule

        // Saving the tokens JSON signs the app in as user 8 with tok-8.
        bridge.saveTokens("""{"id": 8, "nickname": "eight", "access_token": "tok-8", "refresh_token": "ref-8", "expires_in": "7200"}""")
        assertEquals("tok-8", MainActivity.getUserToken())
        assertEquals(8, MainActivity.userInfo?.id)

        var answer: Any? = null
        // The header map and body string are passed as an RN page would pass them, and either
        // promise outcome is stored in answer.
        bridge.RNNetWorkRequest(
            "POST", "https://api.store-cn.example/user/hardware/addOrUpdate", JavaOnlyMap.of("X-Rn-Page", "Hardware"), false, "",
            """{"cpuId": "1", "videoId": "2", "memoryId": "3"}""", PromiseImpl({ answer = it[0] }, { answer = it.toList() })
        )
        // When nothing was sent, the failure shows every request the server got.
        val sent = server.takeRequest("/user/hardware/addOrUpdate") ?: error("nothing sent: " + server.requests())
        assertEquals("Bearer tok-8", sent.header("authorization"))
        // A header set by the page goes through together with the saved token.
        assertEquals("Hardware", sent.header("x-rn-page"))
        assertEquals("2", sent.bodyJson().asJsonObject["videoId"].asString)
        // The promise settles after the request, so this waits for it.
        EngagePages.waitUntil("the answer") { answer != null }
        // a response resolves with a map (a failure would resolve with its message)
        assertTrue(answer.toString(), answer is WritableMap)
        // The server stored the record under user 8, the owner of tok-8.
        assertEquals("8", server.items("hardware_configs").single()["userId"].asString)
    }

    @Test
    fun anRnPagePushingANativePageOpensItThroughTheRouter() {
        val bridge = hostModules().getValue("RNBridge") as RnCommonModule

        // A page named HomeShopPage is routed to MainActivity's mall tab, not to an RN page.
        bridge.pushPage("HomeShopPage", null, null, null, false, null)
        var started: Intent? = null
        EngagePages.waitUntil("the mall tab") { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        assertEquals(21, started!!.getIntExtra("key_page_landing_tab", 0))
    }

    @Test
    fun anRnPageClearingAllCookiesKeepsTheSignedInUsersTokenCookies() {
        val bridge = hostModules().getValue("RNBridge") as RnCommonModule
        val answers = mutableListOf<Any?>()
        // a promise settles once: each call gets its own
        fun promise() = PromiseImpl({ answers.add(it[0]) }, { answers.add(it.toList()) })
        val cookies = CookieManager.getInstance()

        // A cookie for an outside domain is set so the clear can be seen removing it.
        bridge.rnSetDomainCookie("https://pay.example/", JavaOnlyMap.of("sid", "s-1"), promise())
        assertEquals("sid=s-1", cookies.getCookie("https://pay.example/"))
        bridge.rnClearAllCookie(false, promise())
        // Both calls resolve with "1", one answer per call.
        assertEquals(listOf("1", "1"), answers)
        // The full clear removes the outside domain's cookie.
        assertNull(cookies.getCookie("https://pay.example/"))
        // the site's pages get the signed-in user's tokens again
        val site = cookies.getCookie("https://www.shop-cn.example/")
        // After the clear, the signed-in user's token and id cookies are written again for the
        // site.
        assertTrue(site, site.contains("access_token=tok-7") && site.contains("id=7"))
    }
}
