/*
 * Signs a user in with a token pair the StubServer does not know, makes the token due, and lets
 * TokenTimeTicker run until its job completes. It then checks that every holder of the login was
 * cleared. tearDown stops the ticker, clears the property and closes KVDatabase so nothing carries
 * into later tests.
 */
package com.priritia.http

import android.os.Looper
import com.obnotro.base.constans.UserBean
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.work.UserManager
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.MainActivity
import com.priritia.signIn
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * When the token ticker's refresh fails, the user is logged out (token and user cleared).
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshLogoutTest {

    private val server = StubServer.start("{}")

    @After
    fun tearDown() {
        TokenTimeTicker.stopTick()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
        KVDatabase.closeDatabase()
    }

    @Test
    fun aFailedRefreshLogsTheUserOut() {
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        // signed in with a pair the server never issued, refreshed two hours ago, valid for 7200 s
        signIn("at-gone", UserBean().apply { id = 7; access_token = "at-gone"; refresh_token = "rt-gone" })
        // The last refresh was 7,200,000 ms ago and the validity is 7200 s, which is also
        // 7,200,000 ms, so the token is due now.
        ObnotroHelper.setNeedLocalDataNow("refresh_time_time", (System.currentTimeMillis() - 7_200_000).toString())
        ObnotroHelper.setNeedLocalDataNow("token_invalid_time", "7200")

        TokenTimeTicker.tryStartTick()
        // The tick's run ends after the whole logout (MainActivity's token is cleared before UserManager's and the store's).
        val tick = TokenTimeTicker::class.java.getDeclaredField("tickJob").apply { isAccessible = true }.get(TokenTimeTicker) as Job?
        for (i in 0 until 200) {
            // Waits up to 200 rounds of 25 ms, about 5 s, idling the main looper each round so
            // work posted there can run; a null job ends the wait at once.
            if (tick == null || tick.isCompleted) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }

        // The refresh call reached the server, and its failure led to the logout checked below.
        assertNotNull(server.takeRequest("/auth/session/login/refresh"))
        assertFalse(MainActivity.isLogin())
        assertFalse(UserManager.isLogin())
        assertNull(MainActivity.getUserInfo())
        assertTrue(KVDatabase.getNow("user_token").isNullOrEmpty())
    }
}
