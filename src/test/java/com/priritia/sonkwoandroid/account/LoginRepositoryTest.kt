/*
 * Runs LoginRepository and AuthAccountRepository against a StubServer that is started signed out
 * before each test and stopped after it. Each test calls a repository inside runBlocking. It then
 * checks either the response the caller gets back or the request body the server recorded under a
 * path.
 */
package com.priritia.sonkwoandroid.account

import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository
import com.obnotro.base.dal.endpoints.forum.LoginActionParams
import com.priritia.sonkwoandroid.mine.login.LoginRepository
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
import stubserver.StubServer

/** Login: a refused password login reaches the caller with the server's message, and a password bind sends its body (the logins themselves: SimpleLoginScreenTest). */
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {

    /**
     * A new server is started for each test, so takeRequest sees only the requests made by that
     * test's own calls.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // signedIn = false means the calls below run with no signed-in account.
        server = AccountStandIn.start(signedIn = false)
    }

    @After
    fun tearDown() = AccountStandIn.stop(server)

    @Test
    fun wrongPasswordFailsWithTheServersMessage() = runBlocking {
        val resp = LoginRepository().loginByPwd(LoginActionParams.loginByPwd("13800000007", "nope"))
        assertFalse(resp.successful)
        // The !! means a refusal that came back without an error object fails with a
        // NullPointerException, not with an assertion message.
        assertEquals("wrong account or password", resp.responseError!!.msg)
    }

    @Test
    fun passwordBindSendsTheBindBodyWithThePasswordVerifyType() = runBlocking {
        LoginRepository().loginWithBindThirdAccount(
            LoginActionParams.bindAccountByPwd("13800000007", "secret-7", "openid-7", ThirdAccountPlatformEnum.WE_CHAT)
        )

        val sent = server.takeRequest("/auth/session/login/openid/bind")
        assertNotNull("no bind request reached the server", sent)
        val body = sent.bodyJson().asJsonObject
        assertEquals("2", body["verifyType"]?.asString)
        assertEquals("openid-7", body["openid"]?.asString)
    }

    @Test
    fun accountRepositoryResetsAForgottenPassword() = runBlocking {
        val resp = AuthAccountRepository().retrievePassword("13800000007", "246810", "new-secret-7")
        assertTrue(resp.successful)
        assertNotNull("no reset reached the server", server.takeRequest("/auth/account/forgotPassword"))
    }
}
