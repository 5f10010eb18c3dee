package com.priritia.sonkwoandroid.vip

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.priritia.sonkwoandroid.kit.state.UIBizState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * VIP: confirming the membership from the upgrade dialog sends the phone and the code to the
 * backend, and the dialog's rules on when a phone must be bound.
 */
@RunWith(RobolectricTestRunner::class)
class MemberUpgradeViewModelTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Empty store, so the only item under vip_confirms afterwards is the one this confirm
        // adds.
        server = StubServer.start("{}")
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        // The manifest of the test build carries no versionName; the request's common query needs one.
        val app = RuntimeEnvironment.getApplication()
        org.robolectric.Shadows.shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        HttpClient.initialize(app, emptyList())
    }

    @After
    fun tearDown() {
        // Cleared so a later test in the same JVM does not send to this server after it stops.
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    /**
     * Polls for up to 10 s. Idling the main looper delivers posted LiveData values, and the sleep
     * gives the request threads time to answer.
     */
    private fun <T> await(event: LiveData<T>): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (event.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Still null at the deadline means the view model posted no state at all.
        return event.value ?: throw AssertionError("no state posted")
    }

    @Test
    fun memberConfirmSendsPhoneAndCode() {
        val viewModel = MemberUpgradeViewModel()
        viewModel.memberConfirm("13800001111", "246810")

        assertTrue(await(viewModel.memberConfirmResult) is UIBizState.OnBizSuccess<*>)
        val sent = server.takeRequest("/activity/vip/agreeVip")
        assertNotNull(sent)
        assertEquals("POST", sent.method)
        val body = sent.bodyJson().asJsonObject
        assertEquals("13800001111", body["phone"].asString)
        assertEquals("246810", body["code"].asString)
        // Exactly one stored confirm: the request was sent once.
        assertEquals(1, server.items("vip_confirms").size)
    }

    @Test
    fun unconfirmedMemberWithoutPhoneMustBindOne() {
        val data = MemberDialogBizData()
        // No member info yet counts as not confirmed, so the confirm form is shown.
        assertTrue(data.isMemberConfirm)
        assertTrue(data.needBindPhoneNum)
        // A phone of only whitespace still needs binding.
        data.phoneNumMasked = "  "
        assertTrue("a blank phone counts as missing", data.needBindPhoneNum)
        data.phoneNumMasked = "138****1111"
        assertFalse(data.needBindPhoneNum)
    }
}
