package com.priritia.sonkwoandroid.account

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obnotro.base.constans.UserBean
import com.obnotro.base.work.UserManager
import com.priritia.R
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.account.AccountStandIn.clickRow
import com.priritia.sonkwoandroid.mine.login.activity.SimpleLoginActivity
import com.priritia.sonkwoandroid.settings.activity.ApplyAccountOffActivity
import com.priritia.sonkwoandroid.settings.dialog.AccountOffConfirmDialog
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Deactivation: account safety (route /appui/settings/AccountSafeActivityV2) → the write-off
 * reasons → the application page → the code sent to the phone; the account is closed and the user
 * signed out.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class AccountDeactivationTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = true)
        AccountStandIn.signIn(UserBean().apply { id = 7; nickname = "seven"; access_token = "tok-7"; phoneNum = "13800000007" })
    }

    @After
    fun tearDown() {
        // Clearing the local session keeps the next test from starting signed in.
        AccountStandIn.signOutLocally()
        AccountStandIn.stop(server)
    }

    @Test
    fun writingOffWithThePhoneCodeClosesTheAccountAndSignsOut() {
        val safety = AccountStandIn.route("/appui/settings/AccountSafeActivityV2")
        safety.clickRow("账号注销")

        val reasons = AccountStandIn.open(AccountStandIn.nextStarted()!!)
        reasons.clickRow("这是多余的账号")
        // The reason is chosen first; next, cl_check and confirm then follow in that order.
        reasons.findViewById<View>(R.id.next).performClick()
        reasons.findViewById<View>(R.id.cl_check).performClick()
        reasons.findViewById<View>(R.id.confirm).performClick()
        // Let the status requests answer before the started page is read.
        AccountStandIn.idle(40)

        // the status checks found nothing in the way: the application page, with the reason chosen
        val offPage = AccountStandIn.open(AccountStandIn.nextStarted()!!) as ApplyAccountOffActivity
        assertEquals("这是多余的账号", offPage.chooseReason)
        offPage.findViewById<View>(R.id.layout_account_off_apply).findViewById<View>(R.id.confirm).performClick()
        AccountStandIn.idle()
        // single() fails if the confirm dialog was added twice or not at all.
        val dialog = (offPage as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AccountOffConfirmDialog>().single()
        dialog.requireView().findViewById<EditText>(R.id.edit_code).setText("246810")
        // cancel is the control that sends the typed code: the deactivation request follows it.
        dialog.requireView().findViewById<View>(R.id.cancel).performClick()
        AccountStandIn.idle(40)

        val sent = server.takeRequest("/auth/account/deactivation").bodyJson().asJsonObject
        assertEquals("这是多余的账号", sent["reason"].asString)
        // An empty users collection shows that the server closed the account.
        assertTrue(server.items("users").isEmpty())

        // leaving the success page signs out and opens the login page
        offPage.findViewById<View>(R.id.confirm).performClick()
        AccountStandIn.idle()
        assertFalse(UserManager.isLogin())
        assertEquals(SimpleLoginActivity::class.java.name, AccountStandIn.nextStarted()?.component?.className)
    }
}
