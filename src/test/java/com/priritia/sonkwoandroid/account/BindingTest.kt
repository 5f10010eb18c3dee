package com.priritia.sonkwoandroid.account

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import com.obnotro.base.constans.UserBean
import com.priritia.ScreenDump
import com.priritia.sonkwoandroid.account.AccountStandIn.find
import com.priritia.sonkwoandroid.account.AccountStandIn.shown
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.settings.activity.PhoneBindUpdateActivity
import com.priritia.sonkwoandroid.settings.activity.PwdNewEditActivity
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
 * Account binding: binding a phone on the binding page (route /appui/login/PhoneBindUpdateActivity), and
 * setting a password on the new-password page (route /appui/login/PwdNewEditActivity).
 */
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

    /** An account with a password and no phone yet types [phone], [code] and a password into the binding page and confirms. */
    private fun bindOnThePage(phone: String, code: String): Activity {
        // Swaps the phone entry of user 7 for setPassword: an account with a password and no
        // phone. The text must match the seed exactly, or nothing is replaced.
        server.reset(AccountStandIn.SEED.replace("\"phone\": \"13800000007\",", "\"setPassword\": true,"))
        // The local user agrees with the seed: it has a password.
        AccountStandIn.signIn(UserBean().apply { id = 7; nickname = "seven"; access_token = "tok-7"; hadPsw = true })
        val page = AccountStandIn.route("/appui/login/PhoneBindUpdateActivity")
        assertTrue(page is PhoneBindUpdateActivity)

        val fields = (page.window.decorView as ViewGroup).find(EditText::class.java).filter { it.isShown }
        // zip pairs by order, so the shown fields are taken as phone, code and password from the
        // top. Extra fields stay empty, and with fewer fields the extra inputs are dropped.
        listOf(phone, code, "secret-7").zip(fields).forEach { (text, field) -> field.setText(text) }
        // the fields hold what was typed, and the button, with room
        val shown = ScreenDump.text(page)
        assertTrue(shown, listOf(phone, code, "secret-7", "确定绑定").all { shown.contains("\"$it\"") })
        page.shown("确定绑定").performClick()
        // 40 rounds, about a second, for the request and its answer.
        AccountStandIn.idle(40)
        return page
    }

    @Test
    fun phoneBoundOnTheBindingPageIsStoredForTheAccount() {
        val page = bindOnThePage("13900000009", "246810")
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("13900000009", server.takeRequest("/auth/account/v2/bindPhone").bodyJson().asJsonObject["phone"].asString)
        assertEquals("13900000009", server.items("users").single()["phone"].asString)
    }

    @Test
    fun aWrongCodeLeavesThePhoneUnbound() {
        // 246810 is user 7's seeded code; 000000 doesn't match it.
        val page = bindOnThePage("13900000009", "000000")
        assertNotNull(server.takeRequest("/auth/account/v2/bindPhone"))
        assertFalse(page.isFinishing)
        // The request went out but was refused: the page stays open and the user still has no
        // phone.
        assertFalse(server.items("users").single().has("phone"))
    }

    /** An account with a phone and no password sets one with the code sent to the phone. */
    @Test
    fun aPasswordSetWithTheSentCodeIsTheAccounts() {
        val page = AccountStandIn.route("/appui/login/PwdNewEditActivity")
        assertTrue(page is PwdNewEditActivity)
        AccountStandIn.idle(40)
        // the form is built once the account's phone came
        LinkedScreens.await(page, "\"设置密码\"", "\"138****0007\"")
        val fields = (page.window.decorView as ViewGroup).find(EditText::class.java).filter { it.isShown }
        // Code, new password and its repeat, in the fields' order.
        listOf("246810", "secret-8x", "secret-8x").zip(fields).forEach { (text, field) -> field.setText(text) }
        val shown = ScreenDump.text(page)
        // 13800000007 shows masked as 138****0007, with the middle four digits hidden.
        assertTrue(shown, listOf("设置密码", "138****0007", "246810", "secret-8x", "获取验证码", "确认").all { shown.contains("\"$it\"") })

        page.shown("确认").performClick()
        AccountStandIn.idle(40)
        assertTrue(page.isFinishing)
        assertEquals("secret-8x", server.items("users").single()["password"].asString)
    }
}
