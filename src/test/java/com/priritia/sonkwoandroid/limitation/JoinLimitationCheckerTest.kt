package com.priritia.sonkwoandroid.limitation

import org.robolectric.RuntimeEnvironment
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.priritia.signIn
import com.priritia.signOut
import stubserver.StubServer

/**
 * Join limitations: the bind checks come from the backend's bind status (the user's phone and bound
 * platforms); when that request fails the checker falls back to the local copy of the user, which
 * here has nothing bound, so nothing counts as bound.
 */
@RunWith(RobolectricTestRunner::class)
class JoinLimitationCheckerTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // User 7 has a phone but no bound platform, so the bind status reports the phone bound and
        // WeChat not.
        server = StubServer.start("""{"tokens": [{"accessToken": "tok-7", "refreshToken": "ref-7", "userId": "7"}],
            "collections": {"users": [{"id": "7", "phone": "13800000007"}]}}""")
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

    /**
     * The callback must run before checkLimitationStatus returns inside runBlocking. A later
     * delivery leaves result null and fails here.
     */
    private fun check(kinds: List<JoinLimitationEnum>): List<JoinLimitationUIData> = runBlocking {
        var result: List<JoinLimitationUIData>? = null
        JoinLimitationChecker.checkLimitationStatus(kinds) { result = it }
        result ?: throw AssertionError("callback not called")
    }

    @Test
    fun bindChecksFollowTheBackendBindStatus() {
        // REGISTER_GTE sits between the two bind kinds. The result keeps the order of the kinds
        // that remain.
        val result = check(listOf(JoinLimitationEnum.BIND_WECHAT, JoinLimitationEnum.REGISTER_GTE, JoinLimitationEnum.BIND_PHONE))
        // Kinds other than the two bind kinds are left out of the result.
        assertEquals(listOf(JoinLimitationEnum.BIND_WECHAT, JoinLimitationEnum.BIND_PHONE), result.map { it.limitationKind })
        // Index 0 is WeChat, which is not bound. Index 1 is the phone, bound from the seeded
        // user's phone.
        assertFalse(result[0].isCompleted)
        assertTrue(result[1].isCompleted)
    }

    @Test
    fun failedBindStatusFallsBackToTheLocalUser() {
        // With an empty seed there is no user 7, so the bind-status request fails and the checker
        // falls back to the local user.
        server.reset("{}")
        val result = check(listOf(JoinLimitationEnum.BIND_PHONE, JoinLimitationEnum.BIND_WECHAT))
        // Both bind kinds are still reported on the fallback path, just not completed.
        assertEquals(2, result.size)
        assertTrue(result.none { it.isCompleted })
    }

    @Test
    fun unknownLimitationKeysAreUnsupportedButBlankOnesAreDropped() {
        // An unknown key maps to OTHER_UNSUPPORTED and a blank one to null. parseKey gives null
        // for the unknown key as well.
        assertEquals(JoinLimitationEnum.OTHER_UNSUPPORTED, JoinLimitationEnum.parseKeyOrUnsupported("99"))
        assertNull(JoinLimitationEnum.parseKeyOrUnsupported(" "))
        assertNull(JoinLimitationEnum.parseKey("99"))
        val item = JoinLimitationUIData(JoinLimitationEnum.parseKeyOrUnsupported("99")!!)
        assertTrue(item.isUnsupported())
        // An unsupported limitation cannot be completed by the user.
        assertFalse(item.getCompletable())
    }
}
