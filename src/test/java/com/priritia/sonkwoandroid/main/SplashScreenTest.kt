/*
 * Opens the splash through the app's router against a StubServer seeded with a normal server
 * status, and checks which screen follows for each privacy choice. Each test sets consent through
 * ObnotroHelper before opening the splash. nextIntent polls for the next started activity while
 * advancing the main looper's clock. The ad test also polls for the ad text before clicking it.
 * setUp sets the backend address as a system property, and tearDown clears it and stops the
 * server.
 */
package com.priritia.sonkwoandroid.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.MainActivity
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.routedFromApp
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.dialog.PrivacyOneDialog
import com.priritia.sonkwoandroid.main.activity.ObnotroAdActivity
import java.time.Duration
import org.junit.After
import android.widget.TextView
import com.priritia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Splash: the splash route (/appui/startup/SplashActivity) and where it goes next. */
@RunWith(StartRunner::class)
class SplashScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        AccountStandIn.giveAppAVersion()
        server = StubServer.start("""{"documents": {"server_status": {"status": "normal"}}}""")
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    /**
     * Checks first that the route resolves to ObnotroAdActivity, so a routing change fails here
     * and not later as a missing next screen.
     */
    private fun openSplash(): ObnotroAdActivity {
        val intent = routedFromApp("/appui/startup/SplashActivity")
        assertEquals(ObnotroAdActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ObnotroAdActivity::class.java, intent).setup().get()
    }

    private fun nextScreen(from: Activity): String? = nextIntent(from)?.component?.className

    /**
     * Up to 800 rounds, each advancing the main looper's clock by 25 ms and then sleeping 25 ms
     * for background work, which gives about 20 seconds of looper time before it returns null;
     * activities started by the splash are taken before the application's.
     */
    private fun nextIntent(from: Activity): Intent? {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            (shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
                ?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    @Test
    fun afterConsentWithNoAdTheSplashGoesOnToTheMainPage() {
        ObnotroHelper.allowPrivacyAgreement()
        val splash = openSplash()
        assertEquals(MainActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun theSplashShowsTheStandInsAdAndItsTextOpensTheAdsLink() {
        // Reseeds the server with one launch ad of kind AppLaunchAd_Text before the splash opens,
        // so the ad request made when the splash starts finds it.
        server.reset("""{"documents": {"server_status": {"status": "normal"}}, "collections": {"cube_slots": [
            {"id": "900", "kind": "AppLaunchAd_Text", "weight": "1", "theme": {"custom_mix": [{
              "picture": [{"text": "https://img.example/ad.png"}], "link": [{"text": "https://www.obnotro.cn/rush_buy"}],
              "text": [{"text": {"chs": "限时特惠"}}]}]}}]}}""")
        ObnotroHelper.allowPrivacyAgreement()
        val splash = openSplash()
        var detail: TextView? = null
        // Up to 400 rounds of 25 ms waiting for the detail text to be both shown and non-empty,
        // since the ad only arrives after a request.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            detail = splash.findViewById<TextView>(R.id.to_detail)?.takeIf { it.isShown && it.text.isNotEmpty() }
            if (detail != null) break
            Thread.sleep(25)
        }
        assertNotNull(server.takeRequest("/store/custom/cube/kind/AppLaunchAd_Text"))
        assertEquals("限时特惠 >>", detail!!.text.toString())

        detail!!.performClick()
        val main = nextIntent(splash)!!
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("https://www.obnotro.cn/rush_buy", main.getStringExtra(MainActivity.KEY_LINK_URL))
    }

    @Test
    fun withoutConsentTheSplashAsksAndWaits() {
        ObnotroHelper.denyPrivacyAgreement()
        val splash = openSplash()
        // Nothing is expected to start, so this test always runs through all 800 polling rounds.
        assertNull(nextScreen(splash))
        // the privacy fragment shows its first consent dialog
        val asked = splash.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertEquals(1, asked.count { it is PrivacyOneDialog })
        assertTrue(ScreenDump.text(splash).contains("星河平台用户隐私协议提示"))
    }
}
