package com.priritia.sonkwoandroid.sign

import org.robolectric.RuntimeEnvironment
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.priritia.signIn
import com.priritia.signOut
import stubserver.StubServer

/** Daily sign-in: clocking in posts to the sign-in endpoint and the backend keeps the user's clock-in. */
@RunWith(RobolectricTestRunner::class)
class SignInRepositoryTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // clock_ins starts empty, so the one item afterwards is this clock-in.
        server = StubServer.start("""{"tokens":[{"accessToken":"tok-7","refreshToken":"ref-7","userId":"7"}],"collections":{"clock_ins":[]}}""")
        // Set before HttpClient.initialize so its requests reach this server.
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
        signIn()
    }

    @After
    fun tearDown() {
        // Signing out happens while the server is still reachable.
        signOut()
        // Cleared so later tests do not aim at a stopped server.
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun clockingInReachesTheSignInEndpoint() = runBlocking {
        val response = SignInRepository().userSignIn()

        val sent = server.takeRequest("/activity/clockIn/doClockIn")
        assertNotNull("no sign-in request reached the backend", sent)
        assertEquals("POST", sent.method)
        assertTrue(response.successful)
        // The backend stored exactly one clock-in for the call.
        assertEquals(1, server.items("clock_ins").size)
    }
}
