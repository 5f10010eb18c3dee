package com.priritia.sonkwoandroid.mall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.provider.BaseContentProvider
import com.obnotro.base.work.UserManager
import com.priritia.MainActivity
import com.priritia.signIn
import com.priritia.signOut
import com.priritia.MainApplication
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventActionBtn
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/**
 * Test helper for the mall and promotion jobs: the stand-in server with a test's data, and a link
 * handed to the main page as the launcher hands it on, followed to the page the app's router opens.
 */
object PromotionStart {

    /** Signed in as user 7 with this token (seed it under "tokens"). */
    const val TOKEN = "tok-7"

    /**
     * The stand-in's data for a flash-sale hall: [sessions] (each an event's own fields) run from an
     * hour ago to an hour on, the game Hades is sku 11 of [area], user 7 holds [TOKEN]; [documents]
     * are more of the stand-in's documents.
     */
    fun flashSale(area: String, vararg sessions: String, documents: String = "{}"): String {
        // Session times are in milliseconds around the wall clock, so each session is running
        // while the test runs. With now = 10_000_000 a session runs from 6_400_000 to 13_600_000.
        val now = System.currentTimeMillis()
        // Each session string supplies its own fields, such as id, restrictions and sku, after the
        // shared type and times.
        val events = sessions.joinToString(",") {
            """{"type":"1","startTime":"${now - 3_600_000}","endTime":"${now + 3_600_000}",$it}"""
        }
        // The sku's id "11" is what a session's skuId refers to.
        return """{"tokens":[{"accessToken":"$TOKEN","refreshToken":"ref-7","userId":"7"}],"documents":$documents,
            "collections":{"seckill_events":[$events],"skus":[{"id":"11","area":"$area","skuNames":{"chs":"Hades"},
            "cate":"game","status":"sale","salePrice":"79.00","listPrice":"79.00"}]}}"""
    }

    /**
     * Taps the buy button of the hall's first session, a second on: the buy drops a tap within a
     * second of its last one, and at first of the clock's start (the test clock starts near 0).
     */
    fun tapBuy(hall: Activity) {
        waitUntil("a buy button") { LinkedScreens.find(hall.window.decorView, SecKilEventActionBtn::class.java) != null }
        // Advances the looper clock a second past the button's appearance, beyond the buy's drop
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val button: View = LinkedScreens.find(hall.window.decorView, SecKilEventActionBtn::class.java)!!
        button.performClick()
    }

    /** Waits until a toast with [text] has been shown (other toasts may come after it). */
    fun waitForToast(text: String) = waitUntil("the toast \"$text\"") {
        // A toast matches on the text of the first TextView in its view. A toast without a view
        // never matches.
        shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any { toast ->
            toast.view?.let { LinkedScreens.find(it, TextView::class.java)?.text?.toString() } == text
        }
    }

    fun start(seed: String, signedIn: Boolean = false): StubServer {
        val app = RuntimeEnvironment.getApplication()
        // The manifest of the test build carries no versionName; the request's common query needs one.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        val server = StubServer.start(seed)
        // The base URL property is set before the client is initialized.
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(app, emptyList())
        // signIn uses TOKEN, which the seed must list under "tokens" for user 7.
        if (signedIn) signIn(TOKEN)
        return server
    }

    fun stop(server: StubServer) {
        signOut()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    fun waitUntil(what: String, cond: () -> Boolean) {
        // Ten seconds of wall time. Each round advances the looper 50 ms and sleeps 20 ms so
        // background threads can progress.
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            // The condition is checked before the deadline, so a met condition returns even at the
            // limit. A timeout throws IllegalStateException naming what was awaited.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The next activity [from] started (the router's interceptors may run off the main thread). */
    fun nextStarted(from: Activity): Intent {
        var started: Intent? = null
        waitUntil("a page to open from ${from.javaClass.simpleName}") {
            started = shadowOf(from).nextStartedActivity
            started != null
        }
        return started!!
    }

    /** The main page with [link], and the page of class [expected] the router opened for it. */
    fun <T : Activity> openLink(link: String, expected: Class<T>): T {
        // The content provider is set up before the main activity is built.
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        // The link is handed to the main page under LINK_KEY, as the launcher hands it on.
        val main = Robolectric.buildActivity(
            MainActivity::class.java, Intent().putExtra(MainApplication.LINK_KEY, link)
        ).setup().get()
        val started = nextStarted(main)
        assertEquals(expected.name, started.component?.className)
        // Builds the routed page from the router's own intent, so its extras reach the page.
        return Robolectric.buildActivity(expected, started).setup().get()
    }
}
