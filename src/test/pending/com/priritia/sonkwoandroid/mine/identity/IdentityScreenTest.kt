package com.priritia.sonkwoandroid.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.obnotro.base.constans.UserBean
import com.obnotro.base.work.UserManager
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.mine.identity.v2.IdentityActivityV2
import com.priritia.sonkwoandroid.mine.identity.v2.kit.RealNameIdentityInputCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J19 identity: a signed-in user without a real-name identity fills in name and ID number. */
@RunWith(StartRunner::class)
class IdentityScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = true)
        UserManager.setUserToken("tok-7")
        UserManager.setLoginUser(UserBean().apply { id = 7; nickname = "seven"; access_token = "tok-7" }, false)
    }

    @After
    fun tearDown() {
        UserManager.setUserToken(null)
        UserManager.setLoginUser(null, false)
        AccountStandIn.stop(server)
    }

    private fun <T : View> ViewGroup.find(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) +
            ((child as? ViewGroup)?.find(type) ?: emptyList())
    }

    private fun idle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    /** Opens the identity page through its route (the account-safety and mine pages route there) and submits [idNumber]. */
    private fun submit(idNumber: String) {
        val page = AccountStandIn.route("/appui/login/IdentityActivity")
        assertTrue(page is IdentityActivityV2)
        idle()
        val card = (page.window.decorView as ViewGroup).find(RealNameIdentityInputCard::class.java).first()
        val (name, idNum) = card.find(EditText::class.java)
        name.setText("张三")
        idNum.setText(idNumber)
        card.find(Button::class.java).first().performClick()
        idle()
    }

    private fun identifyRequests() = server.requests().filter { it.toString().contains("/auth/account/identify") }

    @Test
    fun validIdNumberIsSentWithTheName() {
        submit("11010519491231002x")
        val sent = identifyRequests()
        assertEquals(1, sent.size)
        // the ID number goes out upper-cased
        assertTrue(sent.first().toString().contains("11010519491231002X"))
    }

    @Test
    fun idNumberFailingItsCheckIsNotSent() {
        submit("110105194912310021")
        assertTrue(identifyRequests().isEmpty())
    }
}
