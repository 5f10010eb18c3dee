package com.priritia.sonkwoandroid.account

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.obnotro.base.router.AppPageRoutingPath
import com.obnotro.base.work.UserManager
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.launchThroughConsent
import com.priritia.sonkwoandroid.account.AccountStandIn.find
import com.priritia.sonkwoandroid.account.AccountStandIn.shown
import com.priritia.sonkwoandroid.account.WeChatApp
import com.priritia.sonkwoandroid.kit.check.ChuanglanSlideStitchingActionCheckView
import com.priritia.sonkwoandroid.kit.check.ChuanglanSlideStitchingActionCheckView.CheckResult
import com.priritia.sonkwoandroid.mine.login.activity.SimpleLoginActivity
import com.priritia.sonkwoandroid.mine.login.kit.LoginPasswordView
import com.priritia.sonkwoandroid.mine.login.kit.LoginVerificationCodeView
import com.priritia.sonkwoandroid.mine.login.kit.OneKeyLogin
import com.priritia.sonkwoandroid.mine.login.kit.RetrievePwdByVerificationCodeView
import com.priritia.sonkwoandroid.settings.activity.PushSettingActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.Duration

/**
 * Login: the login screen GlobalRouterInterceptor opens, signing in by SMS code, by password (with the
 * slider check the backend may ask for), by the one-key carrier login and by WeChat, and retrieving a
 * forgotten password.
 */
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

    /**
     * Idles up to 80 single steps and returns as soon as the page finishes; a page still open
     * afterwards is left for the caller to assert on.
     */
    private fun Activity.clickLogin(form: ViewGroup) {
        form.find(Button::class.java).first { it.text.toString() == "登录" }.performClick()
        repeat(80) {
            AccountStandIn.idle(1)
            if (isFinishing) return
        }
    }

    private fun Activity.signInWithCode(code: String) {
        val form = (window.decorView as ViewGroup).find(LoginVerificationCodeView::class.java).first()
        // The first two EditTexts, in order, are the phone number and the code.
        val (phone, codeInput) = form.find(EditText::class.java)
        phone.setText("13800000007")
        codeInput.setText(code)
        // The agreement is ticked before submitting, as in every login path here.
        form.checkAgreement = true
        clickLogin(form)
    }

    @Test
    fun pageNeedingLoginOpensLoginAndAfterTheCodeLoginThePageItself() {
        // a signed-out user asks for a page of RoutingTables' login list
        val login = AccountStandIn.route("/appui/settings/PushSettingActivity")
        // Signed out, the route to a page on the login list is diverted to the login activity.
        assertTrue(login is SimpleLoginActivity)

        login.signInWithCode("246810")
        assertTrue(login.isFinishing)
        // RESULT_OK is what tells the interceptor the login succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(7, MainActivity.userInfo!!.id)
        // pages that read the user from UserManager (the coin page) see it too
        assertEquals(7, UserManager.getLoginUser()?.id)
        assertTrue(MainActivity.isLogin())

        // the login page closes; the interceptor then goes on to the page first asked for
        AccountStandIn.close(login)
        // Only once the login page has closed is the originally requested page started.
        assertEquals(PushSettingActivity::class.java.name, AccountStandIn.nextStarted()?.component?.className)
    }

    private fun Activity.signInWithPassword(phone: String, password: String) {
        shown("密码登录").performClick()
        AccountStandIn.idle(2)
        // Only a shown form is used, since a hidden copy of the view may also be in the tree.
        val form = (window.decorView as ViewGroup).find(LoginPasswordView::class.java).first { it.isShown }
        val (account, pwd) = form.find(EditText::class.java)
        account.setText(phone)
        pwd.setText(password)
        form.checkAgreement = true
        clickLogin(form)
    }

    /** The slider check's vendor answers the check the page shows: passed, with [ticket]. */
    private fun passSliderCheck(ticket: String) {
        // Exactly one showing dialog must hold the slider check; single() fails on none or on
        // several.
        val check = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .flatMap { (it.window!!.decorView as ViewGroup).find(ChuanglanSlideStitchingActionCheckView::class.java) }.single()
        // The vendor's answer reaches the page only through this private field, so it is read by
        // reflection and called directly.
        val callback = ChuanglanSlideStitchingActionCheckView::class.java.getDeclaredField("callback")
            .apply { isAccessible = true }.get(check) as ChuanglanSlideStitchingActionCheckView.Callback
        callback.onCheckResult(CheckResult(isComplete = true, isCancel = false, ticket = ticket, randstr = "rand"))
        AccountStandIn.idle()
    }

    @Test
    fun passwordLoginSignsIn() {
        val login = AccountStandIn.route(AppPageRoutingPath.LOGIN)
        login.signInWithPassword("13800000007", "secret-7")

        assertTrue(login.isFinishing)
        assertEquals(7, MainActivity.userInfo!!.id)
        assertEquals("13800000007", server.takeRequest("/auth/session/login/password").bodyJson().asJsonObject["emailOrPhone"].asString)
    }

    @Test
    fun passwordLoginTheBackendChecksSendsTheSliderTicketAgain() {
        // the backend wants the slider check's ticket from this user
        server.reset(AccountStandIn.SEED.replace("\"nickName\": \"seven\"", "\"nickName\": \"seven\", \"captchaTicket\": \"ticket-7\""))
        val login = AccountStandIn.route(AppPageRoutingPath.LOGIN)
        login.signInWithPassword("13800000007", "secret-7")
        // the backend asks for the slider check (1005): the page shows it and waits
        assertFalse(login.isFinishing)
        // The first attempt goes out without a captcha.
        assertNull(server.takeRequest("/auth/session/login/password").bodyJson().asJsonObject["captcha"])

        passSliderCheck("ticket-7")
        repeat(80) { if (!login.isFinishing) AccountStandIn.idle(1) }
        val again = server.takeRequest("/auth/session/login/password").bodyJson().asJsonObject
        // The retry carries the slider's ticket under captcha.ticket.
        assertEquals("ticket-7", again["captcha"].asJsonObject["ticket"].asString)
        assertTrue(login.isFinishing)
        assertEquals(7, MainActivity.userInfo!!.id)
    }

    @Test
    fun oneKeyLoginSendsTheCarrierTokenAndSignsIn() {
        // the launch work after consent starts the one-key SDK; it answers ready
        val main = launchThroughConsent()
        val sdk = OneKeyLoginManager.getInstance()
        try {
            sdk.initListener.getInitStatus(1022, "{}")
            val login = AccountStandIn.route(AppPageRoutingPath.LOGIN)
            // the login page opens the SDK's login page 50 ms after its views; the user's phone gives its token
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            sdk.openLoginAuthListener.getOpenLoginAuthStatus(1000, "{}")
            sdk.oneKeyLoginListener.getOneKeyLoginStatus(1000, """{"token":"carrier-7"}""")
            repeat(80) { if (!login.isFinishing) AccountStandIn.idle(1) }

            assertEquals("carrier-7", server.takeRequest("/auth/session/login/phone").bodyJson().asJsonObject["token"].asString)
            assertTrue(login.isFinishing)
            assertEquals(7, MainActivity.userInfo!!.id)
        } finally {
            main.pause().stop().destroy()
            // a new process has not started the SDK
            OneKeyLogin::class.java.getDeclaredField("initSuccess").apply { isAccessible = true }.setBoolean(null, false)
        }
    }

    @Test
    fun weChatLoginSendsWeChatsCodeAndSignsIn() {
        WeChatApp.install()
        val login = AccountStandIn.route(AppPageRoutingPath.LOGIN)
        (login.window.decorView as ViewGroup).find(LoginVerificationCodeView::class.java).first().checkAgreement = true
        val weChatIcon = login.getDrawable(R.drawable.ic_login_by_wechat)!!.constantState
        (login.window.decorView as ViewGroup).find(ImageView::class.java).first { it.isShown && it.drawable?.constantState == weChatIcon }
            .performClick()

        // the SDK asks WeChat to authorise with the client data the backend gave; WeChat answers with its code
        val asked = AccountStandIn.nextStarted()!!
        assertEquals("com.tencent.mm", asked.component!!.packageName)
        // The state is read back from the request and echoed unchanged in WeChat's response.
        val state = SendAuth.Req(asked.extras).state
        assertEquals("state-1", state)
        AccountStandIn.open(WeChatApp.answer(SendAuth.Resp().apply { errCode = 0; code = "wechat-code-7"; this.state = state }))
        repeat(80) { if (!login.isFinishing) AccountStandIn.idle(1) }

        val sent = server.takeRequest("/auth/session/login/authCode").bodyJson().asJsonObject
        assertEquals("wechat-code-7", sent["code"].asString)
        // The appid comes from the client data the backend gave, not from the app.
        assertEquals("wx-app", sent["appid"].asString)
        assertTrue(login.isFinishing)
        assertEquals(7, MainActivity.userInfo!!.id)
    }

    @Test
    fun retrievedPasswordIsSentWithTheSliderTicketAndPasswordLoginFollows() {
        val login = AccountStandIn.route(AppPageRoutingPath.LOGIN)
        login.shown("帮助 ").performClick()
        AccountStandIn.idle(2)
        login.shown("找回密码").performClick()
        AccountStandIn.idle(2)
        val form = (login.window.decorView as ViewGroup).find(RetrievePwdByVerificationCodeView::class.java).first { it.isShown }
        // Four EditTexts in order: phone, code, new password and its confirmation; fewer than four
        // would throw.
        val (phone, code, pwd, confirmed) = form.find(EditText::class.java)
        phone.setText("13800000007")
        code.setText("246810")
        pwd.setText("new-secret-7")
        confirmed.setText("new-secret-7")
        login.shown("确认修改").performClick()
        AccountStandIn.idle(2)
        passSliderCheck("ticket-7")

        val sent = server.takeRequest("/auth/account/forgotPassword").bodyJson().asJsonObject
        assertEquals("13800000007", sent["phoneOrEmail"].asString)
        assertEquals("new-secret-7", sent["newPassword"].asString)
        assertEquals("ticket-7", sent["captcha"].asJsonObject["ticket"].asString)
        // the page goes on to the password login, for the new password
        val passwordLogin = { (login.window.decorView as ViewGroup).find(LoginPasswordView::class.java).any { it.isShown } }
        // Polls up to 80 single steps for the password form to be shown.
        repeat(80) { if (!passwordLogin()) AccountStandIn.idle(1) }
        assertTrue(ScreenDump.text(login), passwordLogin())
    }

    @Test
    fun wrongCodeKeepsTheScreenAndNobodySignedIn() {
        val login = AccountStandIn.route(AppPageRoutingPath.LOGIN)
        // Unlike "246810", which signs in above, this code is refused, so the page stays open.
        login.signInWithCode("000000")
        assertFalse(login.isFinishing)
        assertNull(MainActivity.userInfo)
        assertFalse(MainActivity.isLogin())
    }
}
