package com.priritia.sonkwoandroid.account

import android.content.Intent
import android.os.Looper
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.settings.activity.NewSettingsActivityV2
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J21 settings: the settings page (route /appui/settings/NewSettingsActivityV2) for a signed-out user. */
@RunWith(StartRunner::class)
class SettingsScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = false)
    }

    @After
    fun tearDown() = AccountStandIn.stop(server)

    @Test
    fun signedOutSettingsPageShowsFeedbackAndAboutOnly() {
        val page = Robolectric.buildActivity(NewSettingsActivityV2::class.java, Intent()).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        val shown = ScreenDump.text(page)
        assertTrue(shown, shown.contains("建议与反馈"))
        assertTrue(shown, shown.contains("关于我们"))
        assertFalse(shown, shown.contains("账号安全"))
    }
}
