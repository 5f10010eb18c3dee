package com.priritia.sonkwoandroid.cs

import android.content.Intent
import com.obnotro.base.constans.UserBean
import com.obnotro.base.router.ObnotroRouter
import com.priritia.signOut
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.cart.LinkedScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubserver.StubServer

/**
 * Customer-service chat: the support page name opens the chat page, which greets a signed-in
 * user without a VIP benefit as a plain user and mounts the chat; signed out, it closes at once.
 */
@RunWith(StartRunner::class)
class CSChatPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = true)
    }

    @After
    fun tearDown() {
        AccountStandIn.stop(server)
    }

    private fun openSupportPage(): CSChatMessageActivity {
        // The page name routes to the chat activity, and the route's data params become the
        // intent's extras.
        val routed = ObnotroRouter.handlePageName("SupportChatMsgPage", mapOf("order_id" to 88.0))!!
        assertEquals("/appui/cs/CSChatMessageActivity", routed.routingPath)
        return Robolectric.buildActivity(CSChatMessageActivity::class.java, Intent().putExtras(routed.dataParams)).setup().get()
    }

    @Test
    fun supportPageGreetsTheSignedInUserAndClosesForAGuest() {
        val page = openSupportPage()
        // the greeting follows the answer about the user's VIP benefit
        LinkedScreens.await(page, "用户您好")
        val shown = ScreenDump.write(page)
        assertTrue(shown, shown.contains("用户您好"))
        // A signed-in user keeps the page open.
        assertTrue(!page.isFinishing)

        signOut()
        // After sign-out the same route builds an activity that is already finishing once setup
        // returns.
        assertTrue(openSupportPage().isFinishing)
    }
}
