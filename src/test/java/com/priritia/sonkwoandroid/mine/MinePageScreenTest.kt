package com.priritia.sonkwoandroid.mine

import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.endpoints.statik.response.QueryRemoteStaticConfigResponse
import com.obnotro.base.work.config.AppStaticConfigManager
import com.priritia.MainActivity
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.kit.MainPageType
import com.priritia.sonkwoandroid.mine.v2.MineLoginFragment6_16
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The mine tab: the signed-in page's profile card and data card, with the user and points the stand-in answers. */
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
        // Signing out before the server stops means the next test starts with no kept user.
        AccountStandIn.signOutLocally()
        AccountStandIn.stop(server)
    }

    @Test
    fun profileCardShowsTheAccountsNicknameAndPoints() {
        // Points 40 and history points 2 give 42 on the card.
        server.reset(AccountStandIn.SEED.replace("\"nickName\": \"seven\",", "\"nickName\": \"seven\", \"points\": \"40\", \"historyPoints\": \"2\","))
        MainActivity.launch(RuntimeEnvironment.getApplication(), goToUser = true)
        val main = AccountStandIn.open(AccountStandIn.nextStarted()!!)
        // The dump quotes each text, so "\"42\"" matches only a whole text of 42, not a longer
        // number containing it.
        val shown = LinkedScreens.await(main, "\"42\"", "\"果豆\"", "\"seven\"")
        // 果豆: the user's points and history points together
        assertTrue(shown, shown.contains("\"42\"") && shown.contains("\"果豆\""))
        assertTrue(shown, shown.contains("\"seven\""))
        // The nickname and points come from the account detail request, since only the token and
        // id were kept locally.
        assertTrue(server.requests().any { it.path == "/auth/account/detail" })
    }

    @Test
    fun aRefreshShowsHowManyItemsTheCartHolds() {
        // Two cart rows for user 7, with quantities 2 and 1, give the expected count of 3.
        server.reset(AccountStandIn.SEED.replace("\"collections\": {",
            "\"collections\": {\"cart_skus\": [{\"id\": \"c1\", \"userId\": \"7\", \"quantity\": \"2\"}, {\"id\": \"c2\", \"userId\": \"7\", \"quantity\": \"1\"}],"))
        // the cart count is asked for only under the launch config's level-three API allowance
        AppStaticConfigManager.staticConfig.updateByRemote(QueryRemoteStaticConfigResponse(apiLimitedReqLevelValue = "3"))
        // The config is process-wide, so finally restores the default and no other test sees the
        // level-three allowance.
        try {
            MainActivity.launch(RuntimeEnvironment.getApplication(), goToUser = true)
            val main = AccountStandIn.open(AccountStandIn.nextStarted()!!) as MainActivity
            // Lets the first load settle so the refresh below is what asks for the cart count.
            AccountStandIn.idle(40)
            main.supportFragmentManager.findFragmentByTag(MainPageType.MINE.key)!!.childFragmentManager.fragments
                .filterIsInstance<MineLoginFragment6_16>().single().notifyRefresh()
            AccountStandIn.idle(40)
            val shown = LinkedScreens.await(main, "\"3\"")
            assertTrue(server.requests().any { it.path == "/cart/count" })
            assertTrue(shown, shown.contains("\"3\""))
        } finally {
            AppStaticConfigManager.staticConfig.updateByRemote(QueryRemoteStaticConfigResponse())
        }
    }
}
