package com.priritia

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.azhon.appupdate.utils.SharePreUtil
import com.obnotro.base.http.BackendInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.Duration

/** Privacy consent at launch: asked once and kept; declining leaves. */
@RunWith(StartRunner::class)
class AndroidPrivacyActivityTest {

    // consent starts crash reporting and the launch work: they send to the stand-in
    private val server = StubServer.start("{}").also { System.setProperty(BackendInterceptor.PROPERTY, it.baseUrl()) }

    @After
    fun tearDown() {
        // JUnit creates a new instance for each test, so every test starts its own server and
        // stops it here.
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    /**
     * The link extra is only put when one is given, so "no link" means the extra is absent.
     */
    private fun launch(link: String? = null) = Robolectric.buildActivity(
        AndroidPrivacyActivity::class.java,
        Intent(Intent.ACTION_MAIN).apply { link?.let { putExtra(MainApplication.LINK_KEY, it) } }
    ).setup().get().also {
        // the dialog shown at create is laid out on the window's next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun consentIsAskedOnceAndKept() {
        val first = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("星橙游戏隐私协议提示", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(ScreenDump.text(first).contains("btn_agree"))

        dialog.findViewById<TextView>(R.id.btn_agree).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Agreeing finishes the consent screen and starts the main page.
        assertTrue(first.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)
        // Consent is kept under "mHasRead", read with false as the default.
        assertTrue(SharePreUtil.getBoolean(RuntimeEnvironment.getApplication(), "mHasRead", false))

        // The next launch asks nothing and passes its link on to the main page.
        val second = launch("https://www.obnotro.cn/store")
        assertTrue(second.isFinishing)
        val forwarded = shadowOf(second).nextStartedActivity
        assertEquals(MainActivity::class.java.name, forwarded.component?.className)
        assertEquals("https://www.obnotro.cn/store", forwarded.getStringExtra(MainApplication.LINK_KEY))
        // The latest dialog is still the first one, so the second launch showed none.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun decliningLeavesAndAsksAgainNextTime() {
        val first = launch()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_disagree).performClick()
        assertTrue(first.isFinishing)
        // A declined launch starts nothing.
        assertNull(shadowOf(first).nextStartedActivity)
        // The flag stays unset, which is what makes the next launch ask again.
        assertFalse(SharePreUtil.getBoolean(RuntimeEnvironment.getApplication(), "mHasRead", false))

        launch()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
