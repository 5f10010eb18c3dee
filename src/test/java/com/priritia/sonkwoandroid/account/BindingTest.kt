package com.priritia.sonkwoandroid.account

import com.obnotro.base.dal.endpoints.forum.AuthBindParams
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.priritia.sonkwoandroid.settings.repository.BindRepository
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

/** J22 account binding: the bind repository's phone binding (code, then bind) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BindingTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = true)
    }

    @After
    fun tearDown() = AccountStandIn.stop(server)

    @Test
    fun bindingAPhoneSendsTheCodeToItThenStoresItMasked() = runBlocking {
        val repo = BindRepository()
        assertTrue(repo.sendVerifyCode(SendVerifyCodeParams.createByBindPhone("13900000009")).successful)
        val code = server.takeRequest("/auth/message/code")
        assertNotNull(code)
        assertEquals("13900000009", code.bodyJson().asJsonObject["number"].asString)
        assertEquals("Sms", code.bodyJson().asJsonObject["type"].asString)

        val bound = repo.bindPhone(AuthBindParams.createBindPhone("13900000009", "246810", null))
        assertTrue(bound.successful)
        assertEquals("139****0009", bound.data!!.phoneNumberMasked)
        assertEquals("13900000009", server.items("users").single()["phone"].asString)
    }

    @Test
    fun aWrongCodeLeavesThePhoneUnbound() = runBlocking {
        val bound = BindRepository().bindPhone(AuthBindParams.createBindPhone("13900000009", "000000", null))
        assertFalse(bound.successful)
        assertEquals("13800000007", server.items("users").single()["phone"].asString)
    }
}
