package com.priritia.sonkwoandroid.mine

import com.obnotro.base.constans.UserBean
import com.priritia.MainActivity
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.account.AccountStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** J20 the mine tab: the signed-in page's profile card, with the user the stand-in answers. */
@RunWith(StartRunner::class)
class MinePageScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = true)
        // the app kept only the token and the id; the page asks the account for the rest
        AccountStandIn.signIn(UserBean().apply { id = 7; access_token = "tok-7" })
    }

    @After
    fun tearDown() {
        AccountStandIn.signOutLocally()
        AccountStandIn.stop(server)
    }

    @Test
    fun profileCardShowsTheAccountsNickname() {
        MainActivity.launch(RuntimeEnvironment.getApplication(), goToUser = true)
        val main = AccountStandIn.open(AccountStandIn.nextStarted()!!)
        AccountStandIn.idle(40)
        val shown = ScreenDump.text(main)
        assertTrue(shown, shown.contains("\"seven\""))
        assertTrue(server.requests().any { it.path == "/auth/account/detail" })
    }
}
