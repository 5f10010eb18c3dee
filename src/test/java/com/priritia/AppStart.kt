package com.priritia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.obnotro.base.http.BackendInterceptor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The start (README): the stand-in server with a data file, the launcher, privacy consent, then
 * every screen the app opens from there, each written once it has its data (no request in flight,
 * the main looper idle) with the dialogs it shows to target/start/ (text dump, PNG where native
 * graphics run).
 *   -Dstart.seed=<data file>   default src/test/resources/start/seed.json
 *   -Dstart.link=<url>         a deep link given to the launcher, opened by the app's router
 */
@RunWith(StartRunner::class)
class AppStart {

    @Test
    fun start() {
        // A relative path resolves against the working directory the tests run in.
        val seed = File(System.getProperty("start.seed") ?: "src/test/resources/start/seed.json")
        run(seed.readText(), System.getProperty("start.link")).forEach(::println)
    }

    companion object {
        /** The start with [seedJson] as the stand-in's data and [link] given to the launcher: each screen's dump, as written. */
        fun run(seedJson: String, link: String?): List<String> {
            val server = StubServer.start(seedJson)
            // Set before the first activity is built, so the launch's own requests go to this
            // server.
            System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
            val shown = ArrayList<String>()
            try {
                val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                // A blank link counts as none, so an empty -Dstart.link puts no extra.
                link?.takeIf { it.isNotBlank() }?.let { launch.putExtra(MainApplication.LINK_KEY, it) }
                var activity: Activity = Robolectric.buildActivity(AndroidPrivacyActivity::class.java, launch).setup().get()
                settle(server)
                shown += ScreenDump.write(activity)
                // Both calls are null-safe: when no dialog or button is shown, the agree click is
                // skipped.
                ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_agree)?.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // Follow the screens the app opens, up to a few.
                for (step in 1..5) {
                    // Each step follows only the latest screen's next start. It stops when the
                    // screen starts nothing or starts an intent without a component.
                    val next = shadowOf(activity).nextStartedActivity ?: break
                    val target = next.component?.className ?: break
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName(target) as Class<Activity>
                    activity = Robolectric.buildActivity(cls, next).setup().get()
                    settle(server)
                    shown += ScreenDump.write(activity)
                }
                // a body's size only: some are binary (crash reports go gzipped)
                shown += "requests to the stand-in server: " + server.requests().map { "${it.method} ${it.path} ${it.query} (body ${it.body.length} chars)" }
            } finally {
                // Runs even when a screen fails, so the property and server don't outlive the run.
                System.clearProperty(BackendInterceptor.PROPERTY)
                server.stop()
            }
            return shown
        }

        /**
         * Waits (10 s at most) until the screen has its data: the stand-in has no request in flight, none came
         * and the main looper is idle, for 500 ms. The looper's clock runs with the wait, so what the app posts
         * with a delay happens.
         */
        private fun settle(server: StubServer) {
            val looper = shadowOf(Looper.getMainLooper())
            var quiet = 0
            // -1 never equals a request count, so the first round cannot count as quiet.
            var seen = -1
            // 400 rounds of 25 ms on the looper clock make 10 s. The real sleeps add about as much
            // wall time.
            for (i in 0 until 400) {
                looper.idleFor(Duration.ofMillis(25))
                val count = server.requests().size
                // A round counts as quiet only with nothing in flight, no new request and an idle
                // looper. Anything else resets the count.
                quiet = if (server.inFlight() == 0 && count == seen && looper.isIdle) quiet + 1 else 0
                seen = count
                // 20 quiet rounds × 25 ms = 500 ms of quiet.
                if (quiet >= 20) return
                // idleFor only moves the looper's clock. The real sleep lets the server and the
                // app's background threads make progress.
                Thread.sleep(25)
            }
        }
    }
}
