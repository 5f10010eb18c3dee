package com.priritia.sonkwoandroid.scoring.redeem

import com.obnotro.base.dal.endpoints.forum.sub.redeem.RedeemActionParams
import org.robolectric.RuntimeEnvironment
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Redeem codes: the typed code is what reaches the redeem service. */
@RunWith(RobolectricTestRunner::class)
class RedeemRepositoryTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The redeems collection starts empty. Only the outgoing request is checked, never what
        // comes back.
        server = StubServer.start("""{"collections":{"redeems":[]}}""")
        // Backend requests go to the stub server until tearDown clears this property.
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun submittingACodeSendsTheCode() = runBlocking {
        // The result is ignored; the test looks only at what reached the server.
        RedeemRepository().submitRedeemCode(RedeemActionParams.createBySubmitRedeemCode("ABCD-1234"))

        val sent = server.takeRequest("/redeem")
        assertNotNull("no redeem request reached the backend", sent)
        assertEquals("POST", sent.method)
        val body = sent.bodyJson().asJsonObject
        assertEquals("ABCD-1234", body["code"].asString)
        // Without a captcha token no captcha type is sent.
        assertNull(body["captchaType"])
    }
}
