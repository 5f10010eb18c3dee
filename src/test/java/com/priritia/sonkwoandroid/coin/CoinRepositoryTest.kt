package com.priritia.sonkwoandroid.coin

import com.obnotro.base.dal.endpoints.forum.sub.auth.CoinActionParams
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.priritia.signIn
import com.priritia.signOut
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.priritia.sonkwoandroid.coin.data.CoinDetailsItemUIData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/** Wallet and coins: the coin details page asks for the user's first page and shows each change with its sign. */
@RunWith(RobolectricTestRunner::class)
class CoinRepositoryTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // c3 belongs to u2 and must stay out of u1's list.
        server = StubServer.start(
            """{"tokens":[{"accessToken":"at-coin","refreshToken":"rt-coin","userId":"u1"}],
                "collections":{"coin_details":[
                  {"id":"c1","userId":"u1","detailName":"充值","direction":"1","fundScope":"1","amount":"60","createTime":"1700000000000"},
                  {"id":"c2","userId":"u1","detailName":"购买游戏","direction":"2","fundScope":"2","amount":"12.5","createTime":"1700000100000"},
                  {"id":"c3","userId":"u2","detailName":"充值","direction":"1","fundScope":"1","amount":"6","createTime":"1700000200000"}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        // the app's start sets up the Retrofit stack this way
        val app = RuntimeEnvironment.getApplication()
        // requests carry the installed app's version, which the test manifest does not name
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "9.9.0"
        HttpClient.initialize(app, emptyList())
        // at-coin belongs to u1 in the seed.
        signIn("at-coin")
    }

    @After
    fun tearDown() {
        signOut()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun coinDetailsShowTheUsersChangesWithTheirSign() = runBlocking {
        val response = CoinRepository().queryCoinDetails(CoinActionParams.createByQueryCoinDetails(1, queryTabKindStr = "all"))

        val sent = server.takeRequest("/auth/wallet/txDetails")
        assertNotNull("no request reached the backend", sent)
        // The page number goes as a query parameter; page 1 is the first page.
        assertEquals("1", sent.query["page"])
        val rows = CoinDetailsItemUIData.mapFromModelList(response.data?.list.orEmpty())
        // The rows keep the server's order: c1 before c2.
        assertEquals(listOf("充值", "购买游戏"), rows.map { it.itemName })
        // Direction 1 gets "+" and direction 2 gets "-", with two decimals: 60 gives "+60.00" and
        // 12.5 gives "-12.50". Both fundScope 1 and 2 appear under "all".
        assertEquals(listOf("+60.00", "-12.50"), rows.map { it.displayAmount })
    }
}
