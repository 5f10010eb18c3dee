package com.priritia.sonkwoandroid.coin

import android.content.Intent
import com.obnotro.base.constans.UserBean
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.priritia.StartRunner
import com.priritia.signIn
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.coin.kit.CoinPageBottomBar
import com.priritia.sonkwoandroid.payment.activity.PaymentActivity2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Wallet and coins: the coins link opens the coin page with the wallet's balance and the packages on
 * sale; buying the preselected package sends a wallet order and opens its checkout, which shows that order.
 */
@RunWith(StartRunner::class)
class CoinPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = LinkedScreens.serve(
            """{"tokens":[{"accessToken":"tok-7","refreshToken":"ref-7","userId":"7"},{"accessToken":"tok-8","refreshToken":"ref-8","userId":"8"}],
                "collections":{"wallets":[{"id":"w7","userId":"7","principalBalance":"100.00","giftBalance":"28.00"}],
                "coin_skus":[
                  {"id":"901","title":"60果币","salePrice":"60.00","listPrice":"60.00","principalAmount":"60","bonusAmount":"6"}]}}""",
            "tok-7"
        )
    }

    @After
    fun tearDown() = LinkedScreens.stop(server)

    @Test
    fun coinsLinkShowsTheBalanceAndBuyingOpensTheWalletOrdersCheckout() {
        val page = LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/coins"))
        assertEquals(CoinActivity::class.java, page.javaClass)
        val text = LinkedScreens.await(page, "60果币")
        assertTrue(text, text.contains("128.00") && text.contains("60果币") && text.contains("赠送6果币"))

        LinkedScreens.find(page.window.decorView, CoinPageBottomBar::class.java)!!.performClick()
        val sent = server.takeRequest("/checkout/wallet")
        assertNotNull("no wallet order was sent", sent)
        assertEquals("901", sent.bodyJson().asJsonObject["skus"].asJsonArray.single().asJsonObject["skuId"].asString)
        var next: Intent? = null
        LinkedScreens.until { shadowOf(page).nextStartedActivity?.also { next = it } != null }
        assertEquals(PaymentActivity2::class.java.name, next?.component?.className)
        val pay = next!!.getSerializableExtra("key_order_pay_info") as PaymentRoutingParamBean
        assertEquals(server.items("orders").single()["id"].asString to "wallet", pay.orderId to pay.cate)
        val sheet = LinkedScreens.await(LinkedScreens.start(next!!), "微信支付")
        assertTrue(sheet, sheet.contains("60.00") && sheet.contains("支付宝"))
    }

    @Test
    fun aUserWithNoWalletIsOfferedItsActivationInsteadOfThePackages() {
        signIn("tok-8")
        val page = LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/coins"))
        val text = LinkedScreens.await(page, "激活果币")
        assertTrue(text, text.contains("激活果币") && !text.contains("60果币"))
    }
}
