package com.priritia.update

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.router.AppPageRoutingPath
import com.priritia.R
import com.priritia.StartRunner
import com.priritia.routedFromApp
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.dialog.AppUpdateDialog
import com.priritia.sonkwoandroid.settings.activity.AboutUsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** The update check: the about page asks api/version_releases.json and offers a newer Android release. */
@RunWith(StartRunner::class)
class UpdateCheckTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        AccountStandIn.giveAppAVersion() // 9.9.0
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
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        // the fourth row: check for a new version
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()

        var dialog: AppUpdateDialog? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog() as? AppUpdateDialog
            if (dialog?.isShowing == true) break
            Thread.sleep(25)
        }
        assertNotNull(server.takeRequest("/api/version_releases.json"))
        assertTrue(dialog!!.isShowing)
        assertEquals(about.getString(R.string.find_new_version) + "V10.1.0",
            dialog!!.findViewById<TextView>(R.id.update_title).text.toString())
    }
}
