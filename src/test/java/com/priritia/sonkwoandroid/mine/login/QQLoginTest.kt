package com.priritia.sonkwoandroid.mine.login

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.ViewGroup
import android.widget.ImageView
import com.obnotro.base.router.AppPageRoutingPath
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.StartRunner
import com.priritia.launchThroughConsent
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.account.AccountStandIn.find
import com.priritia.sonkwoandroid.mine.login.kit.LoginVerificationCodeView
import com.tencent.tauth.Tencent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** QQ login: the launch work registers the QQ SDK, so with QQ installed the login page offers it. */
@RunWith(StartRunner::class)
class QQLoginTest {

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

    @Test
    fun qqLoginSendsQQsTokenAndSignsIn() {
        // Robolectric starts with no other packages installed; adding QQ's package makes the login
        // page offer QQ.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = Tencent.QQ_PACKAGE })
        // Launching through consent runs the launch work that registers the QQ SDK.
        val main = launchThroughConsent()
        try {
            val login = AccountStandIn.route(AppPageRoutingPath.LOGIN)
            (login.window.decorView as ViewGroup).find(LoginVerificationCodeView::class.java).first().checkAgreement = true
            // The login icons carry no text, so the QQ one is found by its drawable's constant
            // state.
            val qqIcon = login.getDrawable(R.drawable.ic_login_by_qq)!!.constantState
            (login.window.decorView as ViewGroup).find(ImageView::class.java).first { it.isShown && it.drawable?.constantState == qqIcon }
                .performClick()

            // QQ's login page answers with its token
            val asked = shadowOf(login).nextStartedActivityForResult
            assertEquals(Tencent.QQ_PACKAGE, asked.intent.component!!.packageName)
            // QQ's answer comes back as JSON under the "key_response" extra.
            shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK,
                Intent().putExtra("key_response", """{"access_token":"qq-token-7","openid":"qq-open-7"}"""))
            // Idles one step at a time, up to 80 steps, until the login page finishes.
            repeat(80) { if (!login.isFinishing) AccountStandIn.idle(1) }

            val sent = server.takeRequest("/auth/session/login/openid").bodyJson().asJsonObject
            assertEquals("qq-token-7", sent["token"].asString)
            assertEquals("6", sent["kind"].asString)
            assertTrue(login.isFinishing)
            assertEquals(7, MainActivity.userInfo!!.id)
        } finally {
            // The main activity is torn down so its lifecycle does not reach later tests.
            main.pause().stop().destroy()
        }
    }
}
