package com.priritia.sonkwoandroid.account

import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.mine.identity.v2.IdentityViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** J19 real-name identity: the identity view model's submission against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class IdentityTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = true)
    }

    @After
    fun tearDown() = AccountStandIn.stop(server)

    @Test
    fun submittedIdentityIsSentAndMarksTheUserIdentified() {
        val model = IdentityViewModel()
        model.submitRealNameIdentity("11010519491231002X", "Li Lei")
        assertTrue(AccountStandIn.await(model.submitIdentityResult) is UIBizState.OnBizSuccess)

        val sent = server.takeRequest("/auth/account/identify")
        assertNotNull(sent)
        val body = sent.bodyJson().asJsonObject
        assertEquals("11010519491231002X", body["ideNumber"].asString)
        assertEquals("Li Lei", body["name"].asString)
        assertTrue(server.items("users").single()["identified"].asBoolean)
    }

    @Test
    fun rejectedIdentityReportsTheServersMessage() {
        val model = IdentityViewModel()
        model.submitRealNameIdentity("123", "Li Lei")
        val state = AccountStandIn.await(model.submitIdentityResult)
        assertTrue(state is UIBizState.OnBizFailed)
        assertEquals("identity not valid", (state as UIBizState.OnBizFailed).error.msg)
    }
}
