package com.priritia.sonkwoandroid.cart

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.priritia.MainActivity
import com.priritia.MainApplication
import com.priritia.ScreenDump
import com.priritia.signIn
import com.priritia.signOut
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Test support of the cart part's screen tests: the stand-in server with the test's data and a
 * signed-in token, a link handed to MainActivity as the launcher does (the app's router opens the
 * screen it names), waiting for what a screen shows, and finding its views.
 */
object LinkedScreens {

    fun serve(seed: String, token: String): StubServer {
        val server = StubServer.start(seed)
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        // Requests carry the installed app's version, and the test manifest does not name one.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "9.9.0"
        HttpClient.initialize(app, emptyList())
        // The token must be one of the seed's "tokens" entries, so the server knows which user's
        // rows to return.
        signIn(token)
        return server
    }

    /**
     * Undoes serve() in reverse order: the session first, then the backend property, then the
     * server itself.
     */
    fun stop(server: StubServer) {
        signOut()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    /** The intent MainActivity starts for the link. */
    fun route(link: String): Intent {
        // MainActivity reads the link from the MainApplication.LINK_KEY extra, as the launcher
        // hands it over. setup() runs it through to resumed.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(MainApplication.LINK_KEY, link)).setup().get()
        // Routing work is posted to the main looper, so it has to run before anything can be seen
        // as started.
        shadowOf(Looper.getMainLooper()).idle()
        // The router may start the screen from the activity or from the application context, so
        // both are checked. Each call consumes the intent it returns.
        val started = shadowOf(main).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("the link $link started nothing", started)
        return started
    }

    /**
     * Needs an explicit component in the intent; the !! throws for an implicit one.
     */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The screen's text once it shows each of [texts] (or after about 5 s). */
    fun await(activity: Activity, vararg texts: String): String {
        // Fifty rounds of 100 ms is about 5 s. idle() runs only main-looper work; the sleep gives
        // network threads time to deliver.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            val shown = ScreenDump.text(activity)
            // Every text must be present. An empty texts list returns on the first round.
            if (texts.all { shown.contains(it) }) return shown
            Thread.sleep(100)
        }
        // On timeout this returns the last dump rather than failing, so the caller's assertion
        // prints what was shown.
        return ScreenDump.text(activity)
    }

    /** Idles the main looper until [done] holds (or about 5 s passed). */
    fun until(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns quietly on timeout, so the caller's next assertion reports the failure.
            if (done()) return
            Thread.sleep(100)
        }
    }

    fun <T : View> find(root: View, cls: Class<T>): T? {
        // Depth-first. Visibility only gates the match: children of an invisible group are still
        // searched, unlike in withText.
        if (cls.isInstance(root) && root.visibility == View.VISIBLE) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls)?.let { return it }
        return null
    }

    fun withText(root: View, text: String): TextView? {
        // Prunes the whole invisible subtree. The text match is exact and untrimmed, so callers
        // must pass any trailing spaces.
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
