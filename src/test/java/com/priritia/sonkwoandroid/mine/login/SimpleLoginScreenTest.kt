package com.priritia.sonkwoandroid.account

import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.obnotro.base.router.AppPageRoutingPath
import com.priritia.MainActivity
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.account.AccountStandIn.find
import com.priritia.sonkwoandroid.account.AccountStandIn.shown
import com.priritia.sonkwoandroid.mine.login.activity.SimpleLoginActivity
import com.priritia.sonkwoandroid.mine.login.kit.LoginPasswordView
import com.priritia.sonkwoandroid.mine.login.kit.LoginVerificationCodeView
import com.priritia.sonkwoandroid.settings.activity.PushSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J18 login: the login screen GlobalRouterInterceptor opens, signing in by SMS code and by password. */
@RunWith(StartRunner::class)
class SimpleLoginScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = false)
        AccountStandIn.signOutLocally()
    }

    @After
    fun tearDown() {
        AccountStandIn.signOutLocally()
        AccountStandIn.stop(server)
    }

    private fun Activity.clickLogin(form: ViewGroup) {
        form.find(Button::class.java).first { it.text.toString() == "登录" }.performClick()
        repeat(80) {
            AccountStandIn.idle(1)
            if (isFinishing) return
        }
    }

    private fun Activity.signInWithCode(code: String) {
        val form = (window.decorView as ViewGroup).find(LoginVerificationCodeView::class.java).first()
        val (phone, codeInput) = form.find(EditText::class.java)
        phone.setText("13800000007")
        codeInput.setText(code)
        form.checkAgreement = true
        clickLogin(form)
    }

    @Test
    fun pageNeedingLoginOpensLoginAndAfterTheCodeLoginThePageItself() {
        // a signed-out user asks for a page of RoutingTables' login list
        val login = AccountStandIn.route("/appui/settings/PushSettingActivity")
        assertTrue(login is SimpleLoginActivity)

        login.signInWithCode("246810")
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(7, MainActivity.userInfo!!.id)
        assertTrue(MainActivity.isLogin())

        // the login page closes; the interceptor then goes on to the page first asked for
        AccountStandIn.close(login)
        assertEquals(PushSettingActivity::class.java.name, AccountStandIn.nextStarted()?.component?.className)
    }

    @Test
    fun passwordLoginSignsIn() {
        val login = AccountStandIn.route(AppPageRoutingPath.LOGIN)
        login.shown("密码登录").performClick()
        AccountStandIn.idle(2)
        val form = (login.window.decorView as ViewGroup).find(LoginPasswordView::class.java).first { it.isShown }
        val (account, pwd) = form.find(EditText::class.java)
        account.setText("13800000007")
        pwd.setText("secret-7")
        form.checkAgreement = true
        login.clickLogin(form)

        assertTrue(login.isFinishing)
        assertEquals(7, MainActivity.userInfo!!.id)
        assertEquals("13800000007", server.takeRequest("/auth/session/login/password").bodyJson().asJsonObject["emailOrPhone"].asString)
    }

    @Test
    fun wrongCodeKeepsTheScreenAndNobodySignedIn() {
        val login = AccountStandIn.route(AppPageRoutingPath.LOGIN)
        login.signInWithCode("000000")
        assertFalse(login.isFinishing)
        assertNull(MainActivity.userInfo)
        assertFalse(MainActivity.isLogin())
    }
}
