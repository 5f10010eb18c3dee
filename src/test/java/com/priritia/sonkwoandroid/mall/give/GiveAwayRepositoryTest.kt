package com.priritia.sonkwoandroid.mall.give

import org.robolectric.RuntimeEnvironment
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.http.BackendInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.priritia.signIn
import com.priritia.signOut
import stubserver.StubServer

/**
 * Give-away hall: the hall reads the give-away the backend holds, and joining sends the token
 * the slider check gave for that give-away.
 */
@RunWith(RobolectricTestRunner::class)
class GiveAwayRepositoryTest {

    private lateinit var server: StubServer
    /**
     * JUnit makes a new test-class instance per test, so each test has its own repository.
     */
    private val repository = GiveAwayRepository()

    @Before
    fun setUp() {
        // Only give-away 42 is seeded, so any other id has no data behind it.
        server = StubServer.start(
            """{"tokens": [{"accessToken": "tok-7", "refreshToken": "ref-7", "userId": "7"}],
                "collections": {"give_aways": [{"id": "42", "name": "Free weekend", "status": "2"}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        // The manifest of the test build carries no versionName; the request's common query needs one.
        val app = RuntimeEnvironment.getApplication()
        org.robolectric.Shadows.shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        HttpClient.initialize(app, emptyList())
        signIn()
    }

    @After
    fun tearDown() {
        signOut()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun joinSendsTheCheckTokenForThatGiveAway() = runBlocking {
        val detail = repository.fetchGiveAwayDetail(SiteAreaEnum.ABROAD, "42")
        assertTrue(detail.successful)
        assertEquals("Free weekend", detail.data?.giveAwayName)

        // The slider token is an arbitrary string. The join must pass it on unchanged as
        // "authenticationToken" in a POST JSON body.
        val joined = repository.userJoinGiveAway(SiteAreaEnum.ABROAD, "42", "slider-token-1")
        assertTrue(joined.successful)
        val sent = server.takeRequest("/giveAway/42/join")
        assertNotNull("the join request did not reach the backend", sent)
        assertEquals("POST", sent.method)
        assertEquals("slider-token-1", sent.bodyJson().asJsonObject["authenticationToken"].asString)
    }

    @Test
    fun unknownGiveAwayIsAFailure() = runBlocking {
        // Id 404 is not in the seed, so the detail comes back unsuccessful.
        val detail = repository.fetchGiveAwayDetail(SiteAreaEnum.ABROAD, "404")
        assertFalse(detail.successful)
    }
}
