package com.priritia.sonkwoandroid.account

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.endpoints.forum.AuthBindParams
import com.priritia.sonkwoandroid.account.AccountStandIn.find
import com.priritia.sonkwoandroid.account.AccountStandIn.shown
import com.priritia.sonkwoandroid.settings.activity.PhoneBindUpdateActivity
import com.priritia.sonkwoandroid.settings.repository.BindRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Account binding: binding a phone on the binding page (route /appui/login/PhoneBindUpdateActivity). */
@RunWith(RobolectricTestRunner::class)
class BindingTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = true)
    }

    @After
    fun tearDown() {
        AccountStandIn.signOutLocally()
        AccountStandIn.stop(server)
    }

    @Test
    fun phoneBoundOnTheBindingPageIsStoredForTheAccount() {
        // an account with a password and no phone yet
        server.reset(AccountStandIn.SEED.replace("\"phone\": \"13800000007\",", "\"setPassword\": true,"))
        AccountStandIn.signIn(UserBean().apply { id = 7; nickname = "seven"; access_token = "tok-7"; hadPsw = true })
        val page = AccountStandIn.route("/appui/login/PhoneBindUpdateActivity")
        assertTrue(page is PhoneBindUpdateActivity)

        val (phone, code, pwd) = (page.window.decorView as ViewGroup).find(EditText::class.java).filter { it.isShown }
        phone.setText("13900000009")
        code.setText("246810")
        pwd.setText("secret-7")
        page.shown("确定绑定").performClick()
        AccountStandIn.idle(40)

        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("13900000009", server.takeRequest("/auth/account/v2/bindPhone").bodyJson().asJsonObject["phone"].asString)
        assertEquals("13900000009", server.items("users").single()["phone"].asString)
    }

    @Test
    fun aWrongCodeLeavesThePhoneUnbound() = runBlocking {
        val bound = BindRepository().bindPhone(AuthBindParams.createBindPhone("13900000009", "000000", null))
        assertFalse(bound.successful)
        assertEquals("13800000007", server.items("users").single()["phone"].asString)
    }
}
