package com.priritia.sonkwoandroid.account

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

/** J18 login: the login repository's password and SMS-code logins against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = false)
    }

    @After
    fun tearDown() = AccountStandIn.stop(server)

    @Test
    fun passwordLoginSendsTheAccountAndReturnsTheUserWithATokenPair() = runBlocking {
        val resp = LoginRepository().loginByPwd(LoginActionParams.loginByPwd("13800000007", "secret-7"))
        assertTrue(resp.successful)
        val user = resp.data!!
        assertEquals("7", user.userId)
        assertFalse(user.accessToken.isNullOrBlank())
        assertFalse(user.refreshToken.isNullOrBlank())

        val sent = server.takeRequest("/auth/session/login/password")
        assertNotNull(sent)
        assertEquals("13800000007", sent.bodyJson().asJsonObject["emailOrPhone"].asString)
    }

    @Test
    fun wrongPasswordFailsWithTheServersMessage() = runBlocking {
        val resp = LoginRepository().loginByPwd(LoginActionParams.loginByPwd("13800000007", "nope"))
        assertFalse(resp.successful)
        assertEquals("wrong account or password", resp.responseError!!.msg)
    }

    @Test
    fun smsCodeLoginNeedsTheCodeSentToThatPhone() = runBlocking {
        val repo = LoginRepository()
        assertFalse(repo.loginByPhone(LoginActionParams.loginByVerifyCode("13800000007", "000000")).successful)
        val ok = repo.loginByPhone(LoginActionParams.loginByVerifyCode("13800000007", "246810"))
        assertTrue(ok.successful)
        assertEquals("7", ok.data!!.userId)
    }
}
