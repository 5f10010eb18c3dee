package com.priritia.sonkwoandroid.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.priritia.MainActivity
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.mine.login.activity.SimpleLoginActivity
import com.priritia.sonkwoandroid.mine.login.kit.LoginVerificationCodeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J18 login: the login screen the app routes to, signing in with the SMS code. */
@RunWith(StartRunner::class)
class SimpleLoginScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = false)
    }

    @After
    fun tearDown() {
        MainActivity.setUserInfo(null, false)
        AccountStandIn.stop(server)
    }

    private fun <T : View> ViewGroup.find(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) +
            ((child as? ViewGroup)?.find(type) ?: emptyList())
    }

    // The route table (/appui/login/SimpleLoginActivity, AppPageRoutingPath.LOGIN) is not in the build
    // yet, so the screen is started by its own Intent.
    private fun openLoginScreen(): SimpleLoginActivity =
        Robolectric.buildActivity(SimpleLoginActivity::class.java, Intent()).setup().get()

    private fun signInWithCode(code: String): SimpleLoginActivity {
        val screen = openLoginScreen()
        val codeView = (screen.window.decorView as ViewGroup).find(LoginVerificationCodeView::class.java).first()
        val (phone, codeInput) = codeView.find(EditText::class.java)
        phone.setText("13800000007")
        codeInput.setText(code)
        codeView.checkAgreement = true
        codeView.find(Button::class.java).first { it.text.toString() == "登录" }.performClick()
        repeat(80) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.isFinishing) return screen
            Thread.sleep(25)
        }
        return screen
    }

    @Test
    fun smsCodeSignsInAndClosesWithOk() {
        val screen = signInWithCode("246810")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(7, MainActivity.userInfo!!.id)
    }

    @Test
    fun wrongCodeKeepsTheScreenAndNobodySignedIn() {
        val screen = signInWithCode("000000")
        assertFalse(screen.isFinishing)
        assertNull(MainActivity.userInfo)
    }
}
