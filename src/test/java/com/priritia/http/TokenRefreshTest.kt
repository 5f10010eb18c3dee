/*
 * Tests that a request refused with 401 is sent again once, after a token refresh, and that a
 * refused refresh leaves both the 401 and the stored token as they were. Each test seeds a
 * StubServer and points BackendInterceptor at it through a system property. It then stores a
 * signed-in user and sends one request through AppOkHelper's client. Last, it reads the stub's
 * recorded requests in the order they came. tearDown undoes every one of these steps, so the next
 * test starts signed out with an empty store.
 */
package com.priritia.http

import com.obnotro.base.constans.UserBean
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.work.UserManager
import com.priritia.MainActivity
import com.priritia.signIn
import com.priritia.signOut
import okhttp3.Request
import com.obnotro.base.provider.BaseContentProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * The app's request stack (AppOkHelper, as MainApplication joins it) retries a 401 once with a
 * refreshed token, and passes the 401 back when the refresh fails.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    /**
     * Set by start rather than setUp, so every test must call start first: tearDown stops it
     * without a check.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // the manifest's provider, as the framework creates it at start (the KV store needs it)
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
    }

    /**
     * The requests below name an example host, yet the stub records them, so this property is what
     * routes them to the stub's base URL.
     */
    private fun start(seed: String) {
        server = StubServer.start(seed)
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
    }

    /** The signed-in state as the login stores it. */
    private fun signIn(access: String, refresh: String) {
        // Id 7 matches the userId the seed gives to the wallet and the token pair, so the stub
        // treats these tokens as this user's.
        signIn(access, UserBean().apply {
            id = 7; access_token = access; refresh_token = refresh; token_type = "bearer"; expires_in = "7200"
        })
        // Runs after the user is stored, the same order the login uses.
        RefreshTokenInterceptor.onPostLogin()
    }

    @After
    fun tearDown() {
        // Signing out first clears the stored token before the store is closed, so the next test
        // starts signed out.
        signOut()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
        KVDatabase.closeDatabase()
    }

    @Test
    fun a401IsRetriedOnceWithTheRefreshedToken() {
        // The only token pair is at-old/rt-old with expiresIn 0; the test expects the first call
        // with at-old to be refused and rt-old to buy a new one.
        start(
            """{"collections":{"wallets":[{"id":"w7","userId":"7","principalBalance":"12.00"}]},
                "tokens":[{"accessToken":"at-old","refreshToken":"rt-old","userId":"7","expiresIn":0}]}"""
        )
        signIn("at-old", "rt-old")

        // Expected traffic: balance with the old token, refresh with rt-old, then balance again
        // with the new token, which finally answers 200.
        val response = AppOkHelper.httpClient(RuntimeEnvironment.getApplication())
            .newCall(Request.Builder().url("https://api.store-cn.example/auth/wallet/balance").build()).execute()

        assertEquals(200, response.code)
        assertTrue(response.body!!.string().contains("12.00"))
        assertEquals("Bearer at-old", server.takeRequest("/auth/wallet/balance").header("authorization"))
        assertEquals("rt-old", server.takeRequest("/auth/session/login/refresh").bodyJson().asJsonObject["refreshToken"].asString)
        // The new token has to reach all three stores read below; a retry that updated only one of
        // them would fail one of these asserts.
        val newToken = MainActivity.getUserToken()
        assertNotEquals("at-old", newToken)
        assertEquals("Bearer $newToken", server.takeRequest("/auth/wallet/balance").header("authorization"))
        assertEquals(newToken, KVDatabase.getNow("user_token"))
        assertEquals(newToken, UserManager.getUserToken())
        // Exactly three requests means exactly one retry, with no second refresh.
        assertEquals(3, server.requests().size)
    }

    @Test
    fun aFailedRefreshPassesThe401BackWithoutARetry() {
        // An empty seed has no token pair, so the refresh with rt-gone is expected to fail.
        start("{}")
        signIn("at-gone", "rt-gone")

        val response = AppOkHelper.httpClient(RuntimeEnvironment.getApplication())
            .newCall(Request.Builder().url("https://api.store-cn.example/auth/wallet/balance").build()).execute()

        assertEquals(401, response.code)
        // Two requests and no second balance call: after the failed refresh the 401 is returned as
        // it is.
        assertEquals(listOf("/auth/wallet/balance", "/auth/session/login/refresh"), server.requests().map { it.path })
        assertEquals("at-gone", MainActivity.getUserToken())
    }
}
