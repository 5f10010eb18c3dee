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

/** Real-name identity: a submission the stand-in server rejects reaches the identity view model with its message. */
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
    fun rejectedIdentityReportsTheServersMessage() {
        val model = IdentityViewModel()
        model.submitRealNameIdentity("123", "Li Lei")
        // Null if no state came within about 5 s, which fails the is-check below.
        val state = AccountStandIn.await(model.submitIdentityResult)
        assertTrue(state is UIBizState.OnBizFailed)
        assertEquals("identity not valid", (state as UIBizState.OnBizFailed).error.msg)
    }
}
