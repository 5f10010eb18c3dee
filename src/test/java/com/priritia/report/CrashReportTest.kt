package com.priritia.report

import android.content.Intent
import android.widget.TextView
import com.priritia.AndroidPrivacyActivity
import com.priritia.R
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.login.AppLoginViewModel
import io.sentry.Sentry
import io.sentry.protocol.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Crash reporting starts at consent and names the signed-in user. */
@RunWith(StartRunner::class)
class CrashReportTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = false)
    }

    @After
    fun tearDown() {
        AccountStandIn.signOutLocally()
        AccountStandIn.stop(server)
    }

    /**
     * configureScope runs its callback before it returns, so user already holds the scope's
     * current user when it is read back.
     */
    private fun reportedUser(): User? {
        var user: User? = null
        Sentry.configureScope { user = it.user }
        return user
    }

    @Test
    fun consentStartsCrashReportsThatNameTheSignedInUser() {
        // Has to hold before the activity is built: only the consent tap may turn reporting on.
        assertFalse(Sentry.isEnabled())
        Robolectric.buildActivity(AndroidPrivacyActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_agree).performClick()
        assertTrue(Sentry.isEnabled())
        // a production build reports to the production project (6), here the stand-in
        Sentry.captureMessage("probe")
        assertNotNull(server.takeRequest("/api/6/envelope"))

        val login = AppLoginViewModel()
        login.loginByAccountPwd("13800000007", "secret-7")
        AccountStandIn.await(login.loginResultEvent)
        // The reported id is the prefix joined to the signed-in account's id, 7.
        assertEquals("Obnotro_7", reportedUser()?.id)

        LoginInterceptCoroutinesManager.loginOut()
        // Logging out has to remove the user from the scope, not just leave the old one behind.
        assertNull(reportedUser())
    }
}
