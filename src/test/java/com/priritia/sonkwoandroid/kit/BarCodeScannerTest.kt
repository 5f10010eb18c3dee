/*
 * Opens the main page in Robolectric, switches to the mine tab and clicks its scanner button,
 * which is read by reflection from MineUnLoginUI. It then checks that CaptureActivity was started,
 * hands a scan result to the delegate held by DelegateHandler and checks which page the router
 * opened. The second test starts the scanner with no page given.
 */
package com.priritia.sonkwoandroid.kit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.zxing.client.android.CaptureActivity
import com.google.zxing.ext.DelegateHandler
import com.obnotro.base.http.BackendInterceptor
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.home.view.MainBottomBar
import com.priritia.sonkwoandroid.mall.seckil.v2.SecKilHallActivityV2
import com.priritia.sonkwoandroid.mine.v2.MineUnLoginUI
import com.priritia.startedFromApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The mine tab's scanner: a scanned link of the site is opened by the app's router. */
@RunWith(StartRunner::class)
class BarCodeScannerTest {

    /**
     * Built with each test instance, so every test method gets its own server; the system property
     * points BackendInterceptor at it, and tearDown clears the property so later tests do not
     * reach a stopped server.
     */
    private val server = StubServer.start("{}").also { System.setProperty(BackendInterceptor.PROPERTY, it.baseUrl()) }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    /**
     * Flattens a view tree depth-first, the view itself first, so a page's views can be searched
     * by type.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun aScannedSiteLinkIsRouted() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBottomItemClicked(MainPageType.MINE, main.findViewById<MainBottomBar>(R.id.main_bottom_bar))
        shadowOf(Looper.getMainLooper()).idle()
        val mine = main.window.decorView.all().filterIsInstance<MineUnLoginUI>().single()
        (MineUnLoginUI::class.java.getDeclaredField("barCodeScannerBtn").apply { isAccessible = true }.get(mine) as View).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every activity the application has started so far, because other pages may start
        // before the scanner; the list is printed if CaptureActivity is not among them.
        val started = generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), CaptureActivity::class.java.name in started)

        // the scanner reports what it read to the app's delegate
        DelegateHandler.getOuterDelegate().onScannerResult("https://www.obnotro.cn/rush_buy")
        assertEquals(SecKilHallActivityV2::class.java.name, startedFromApp()?.component?.className)
    }

    @Test
    fun theScannerOpensFromTheApplicationWhenNoPageIsGiven() {
        BarCodeScannerDelegate.startBarCodeScanner()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(CaptureActivity::class.java.name, app.nextStartedActivity?.component?.className)
    }
}
