package com.priritia.update

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.router.AppPageRoutingPath
import com.priritia.R
import com.priritia.StartRunner
import com.priritia.launchThroughConsent
import com.priritia.routedFromApp
import com.priritia.sonkwoandroid.dialog.AppUpdateDialog
import com.priritia.sonkwoandroid.settings.activity.AboutUsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The update check: the about page, and the main page's first start-up popup, ask
 * api/version_releases.json and offer a newer Android release; updating downloads it.
 */
@RunWith(StartRunner::class)
class UpdateCheckTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // the installed app's version (its package info keeps the manifest's provider for the installer hand-off)
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
        // 9.9.0 is below the seeded 10.1.0, so that release counts as newer.
        info.versionName = "9.9.0"
        // Reinstalled so the package manager reports the changed versionName.
        shadowOf(app.packageManager).installPackage(info)
        // The iOS release has a higher version (11.0.0). The title must still name 10.1.0, which
        // shows only Android releases are offered.
        server = StubServer.start(
            """{"collections":{"version_releases":[
                 {"id":3,"kind":"ios","version":"11.0.0"},
                 {"id":4,"kind":"android","version":"10.1.0","description":"更快","force_upgrade":false,"url":"https://dl.example/app.apk"}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun checkingOnTheAboutPageOffersTheNewerAndroidRelease() {
        val opened = routedFromApp(AppPageRoutingPath.ABOUT_US)
        assertEquals(AboutUsActivity::class.java.name, opened.component?.className)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, opened).setup().get()
        val rows = about.findViewById<RecyclerView>(R.id.rcv)
        // Without measure and layout the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition gives null. 1080×1920 is just a screen-sized area.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        // the fourth row: check for a new version
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()

        val dialog = shownUpdateDialog()
        assertNotNull(server.takeRequest("/api/version_releases.json"))
        assertTrue(dialog.isShowing)
        assertEquals("发现新版本V10.1.0",
            dialog.findViewById<TextView>(R.id.update_title).text.toString())
    }

    @Test
    fun theMainPageOffersTheReleaseAtStartAndUpdatingDownloadsItForTheInstaller() {
        // The APK is served by the stub server itself, so the download can be seen as a request.
        val apk = server.baseUrl() + "/files/update.apk"
        // Replaces the seed with a release that has no description or force_upgrade, plus a
        // document served at the APK path.
        server.reset("""{"collections":{"version_releases":[{"id":4,"kind":"android","version":"10.1.0","url":"$apk"}]},
            "documents":{"files/update.apk":{"package":"stand-in"}}}""")
        val main = launchThroughConsent()
        assertNotNull(server.takeRequest("/api/version_releases.json"))
        // the first start-up popup
        val dialog = shownUpdateDialog()
        assertEquals("发现新版本V10.1.0",
            dialog.findViewById<TextView>(R.id.update_title).text.toString())

        dialog.findViewById<TextView>(R.id.update_btn).performClick()
        assertNotNull(server.takeRequest("/files/update.apk"))
        var installer: Intent? = null
        // Up to 200 × 25 ms (about 5 s). Started activities other than ACTION_VIEW are skipped,
        // and a found installer is kept across rounds.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            installer = shadowOf(main.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } ?: installer
            if (installer != null) break
            Thread.sleep(25)
        }
        main.destroy()
        // The APK MIME type is what hands the file to the installer.
        assertEquals("application/vnd.android.package-archive", installer?.type)
        // Updating also closes the dialog.
        assertFalse(dialog.isShowing)
    }

    /** The update dialog once it shows (the check runs on the request stack's threads). */
    private fun shownUpdateDialog(): AppUpdateDialog {
        // Up to 400 × 25 ms (about 10 s), idling the main looper so the dialog posted from the
        // request threads can show.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            // the home page may show its own dialog (loading) above it
            ShadowDialog.getShownDialogs().filterIsInstance<AppUpdateDialog>().lastOrNull { it.isShowing }?.let { return it }
            Thread.sleep(25)
        }
        // Names the dialogs that did show, to tell a missing check from another dialog.
        error("no update dialog; shown: " + ShadowDialog.getShownDialogs().map { it.javaClass.simpleName })
    }
}
