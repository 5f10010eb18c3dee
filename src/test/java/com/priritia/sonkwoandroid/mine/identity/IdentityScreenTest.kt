package com.priritia.sonkwoandroid.account

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.account.AccountStandIn.find
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.mine.identity.v2.IdentityActivityV2
import com.priritia.sonkwoandroid.mine.identity.v2.kit.RealNameIdentityInputCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/** J19 identity: a signed-in user without a real-name identity fills in name and ID number. */
@RunWith(StartRunner::class)
class IdentityScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = true)
        AccountStandIn.signIn()
    }

    @After
    fun tearDown() {
        AccountStandIn.signOutLocally()
        AccountStandIn.stop(server)
    }

    /** Opens the identity page through its route (the account-safety and mine pages route there) and submits [idNumber]. */
    private fun submit(idNumber: String): IdentityActivityV2 {
        val page = AccountStandIn.route("/appui/login/IdentityActivity") as IdentityActivityV2
        // the input card takes its clicks once the page has the user's identity state
        assertTrue(AccountStandIn.await(page.viewModel.identityStateFound) is UIBizState.OnBizSuccess)
        AccountStandIn.idle(2)
        val card = (page.window.decorView as ViewGroup).find(RealNameIdentityInputCard::class.java).first()
        val (name, idNum) = card.find(EditText::class.java)
        name.setText("张三")
        idNum.setText(idNumber)
        card.find(Button::class.java).first().performClick()
        return page
    }

    private fun identifyRequests() = server.requests().filter { it.path == "/auth/account/identify" }

    @Test
    fun validIdNumberIsSentWithTheName() {
        AccountStandIn.await(submit("11010519491231002x").viewModel.submitIdentityResult)
        val sent = identifyRequests()
        assertEquals(1, sent.size)
        // the ID number goes out upper-cased
        assertTrue(sent.first().toString().contains("11010519491231002X"))
    }

    @Test
    fun idNumberFailingItsCheckIsNotSent() {
        submit("110105194912310021")
        AccountStandIn.idle(40)
        assertTrue(identifyRequests().isEmpty())
    }
}
