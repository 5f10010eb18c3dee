package com.priritia.sonkwoandroid.coin

import com.obnotro.base.constans.UserBean
import com.obnotro.base.work.UserManager
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.kit.state.UIBizState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * J12 wallet and coins: the coin page's model loads what the page shows — the refreshed wallet
 * (activation and balance) and the coin packages on sale — from the backend.
 */
@RunWith(RobolectricTestRunner::class)
class CoinPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = true)
        server.stop()
        server = StubServer.start(
            """{"tokens":[{"accessToken":"tok-7","refreshToken":"ref-7","userId":"7"}],
                "documents":{"wallet":{"status":"1","totalBalance":"128.00","principalBalance":"100.00","giftBalance":"28.00"}},
                "collections":{"coin_skus":[
                  {"id":"901","title":"60果币","salePrice":"60.00","listPrice":"60.00","principalAmount":"60","bonusAmount":"6"}]}}"""
        )
        System.setProperty(com.obnotro.base.http.BackendInterceptor.PROPERTY, server.baseUrl())
        UserManager.setUserToken("tok-7")
        UserManager.setLoginUser(UserBean(), false)
    }

    @After
    fun tearDown() {
        UserManager.setLoginUser(null, false)
        UserManager.setUserToken(null)
        AccountStandIn.stop(server)
    }

    @Test
    fun coinPageLoadsTheActivatedWalletAndThePackagesOnSale() {
        val model = CoinViewModel()
        model.fetchCoinPagePrimaryData()
        val found = AccountStandIn.await(model.walletPrimaryDataFound)

        assertTrue(found is UIBizState.OnBizSuccess)
        assertTrue(model.isWalletActivated)
        assertEquals("128.00", model.walletBizData.accountInfo?.totalAmount)
        // the native and the overseas list are both asked for; native packages come first
        assertEquals(listOf("60果币", "60果币"), model.walletBizData.coinList.map { it.skuTitle })
        assertTrue(model.walletBizData.coinList.first().isSelected)
        assertTrue(server.requests().any { it.toString().contains("/sku/wallet") })
    }
}
