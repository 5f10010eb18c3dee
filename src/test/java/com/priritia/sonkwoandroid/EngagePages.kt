package com.priritia.sonkwoandroid

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.provider.BaseContentProvider
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.base.router.routing
import com.obnotro.base.work.UserManager
import com.priritia.MainActivity
import com.priritia.signIn
import com.priritia.signOut
import com.priritia.ScreenDump
import com.priritia.sonkwoandroid.account.AccountStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.Duration

/**
 * Test support of the engagement and web pages: the stand-in server with the test's data, user 7
 * signed in, and a site link opened the way the app opens it (its router, then ARouter).
 */
object EngagePages {

    /**
     * The last started server, kept only so a time-out in waitOn can list the requests it
     * received; null before start.
     */
    private var server: StubServer? = null

    fun start(seed: String): StubServer {
        // the manifest's provider, as the framework creates it at start (the KV store needs it)
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        AccountStandIn.giveAppAVersion()
        val server = StubServer.start(seed)
        // Set before the client is initialized and cleared again in stop, so no later test reaches
        // this server.
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
        signIn()
        this.server = server
        return server
    }

    fun stop(server: StubServer) {
        signOut()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
        KVDatabase.closeDatabase()
    }

    fun waitUntil(what: String, cond: () -> Boolean) {
        // About 10 seconds of wall time. Each round moves the main looper's clock 50 ms and sleeps
        // 20 ms so other threads can post back. A time-out throws IllegalStateException from
        // check.
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** [waitUntil] on a page: a time-out tells what the page showed and what reached the stand-in. */
    fun waitOn(page: Activity, what: String, cond: () -> Boolean) {
        try {
            waitUntil(what, cond)
        } catch (e: IllegalStateException) {
            throw IllegalStateException(e.message + "\n" + ScreenDump.text(page) + "dialogs: " +
                ShadowDialog.getShownDialogs().map { it.javaClass.simpleName + ":" + it.isShowing } + "\nrequests: " + server?.requests(), e)
        }
    }

    /** Opens [link] as the app does and returns the page the route started. */
    fun open(link: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        // handleUrl gives null when no route takes the link, and the routing path may be null too;
        // both fail with the link named.
        val routed = ObnotroRouter.handleUrl(link) ?: error("no route takes $link")
        app.routing(routed.routingPath ?: error("no page for $link"), routed.dataParams)
        var next: Intent? = null
        // Routes run their interceptors off the main thread, so the started intent is polled
        // rather than read once.
        waitUntil("the page of $link") { next = shadowOf(app).nextStartedActivity; next != null }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next!!.component!!.className) as Class<Activity>
        // Built from the intent the route started, so its extras reach the page.
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** The shown views (of the page and the dialogs showing) whose text is [text]. */
    fun viewsWithText(page: Activity, text: String): List<TextView> {
        val roots = listOf(page.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        return roots.flatMap { textViews(it) }.filter { it.text?.toString() == text }
    }

    private fun textViews(view: View): List<TextView> {
        // A view that isn't visible hides its whole subtree, so nothing below it is collected.
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView) listOf(view) else emptyList()
        return own + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { textViews(g.getChildAt(it)) } } ?: emptyList())
    }
}
