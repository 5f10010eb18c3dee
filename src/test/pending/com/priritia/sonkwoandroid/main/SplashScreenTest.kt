package com.priritia.sonkwoandroid.main

import android.app.Activity
import android.os.Looper
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.MainActivity
import com.priritia.StartRunner
import com.priritia.routedFromApp
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.dialog.PrivacyOneDialog
import com.priritia.sonkwoandroid.main.activity.ObnotroAdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J1 splash: the splash route (/appui/startup/SplashActivity) and where it goes next. */
@RunWith(StartRunner::class)
class SplashScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        AccountStandIn.giveAppAVersion()
        server = StubServer.start("""{"documents": {"server_status": {"status": "normal"}}}""")
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    private fun openSplash(): ObnotroAdActivity {
        val intent = routedFromApp("/appui/startup/SplashActivity")
        assertEquals(ObnotroAdActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ObnotroAdActivity::class.java, intent).setup().get()
    }

    private fun nextScreen(from: Activity): String? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            (shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
                ?.let { return it.component?.className }
            Thread.sleep(25)
        }
        return null
    }

    @Test
    fun afterConsentWithNoAdTheSplashGoesOnToTheMainPage() {
        ObnotroHelper.allowPrivacyAgreement()
        val splash = openSplash()
        assertEquals(MainActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun withoutConsentTheSplashAsksAndWaits() {
        ObnotroHelper.denyPrivacyAgreement()
        val splash = openSplash()
        assertNull(nextScreen(splash))
        // the privacy fragment shows its first consent dialog
        val asked = splash.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertEquals(1, asked.count { it is PrivacyOneDialog })
    }
}
