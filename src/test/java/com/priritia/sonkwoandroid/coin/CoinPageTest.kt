package com.priritia.sonkwoandroid.coin

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.obnotro.base.constans.UserBean
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.priritia.StartRunner
import com.priritia.signIn
import com.priritia.startedFromApp
import com.priritia.sonkwoandroid.account.AccountStandIn.find
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.coin.details.CoinDetailsActivity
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
import java.time.Duration

/**
 * Wallet and coins: the coins link opens the coin page with the wallet's balance and the packages on
 * sale; buying the preselected package sends a wallet order and opens its checkout, which shows that order;
 * its 果币明细 shows the wallet's principal, gift and changes.
 */
@RunWith(StartRunner::class)
class CoinPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = LinkedScreens.serve(
            """{"tokens":[{"accessToken":"tok-7","refreshToken":"ref-7","userId":"7"},{"accessToken":"tok-8","refreshToken":"ref-8","userId":"8"}],
                "collections":{"wallets":[{"id":"w7","userId":"7","principalBalance":"100.00","giftBalance":"28.00"}],
                "coin_details":[
                  {"id":"c1","userId":"7","detailName":"充值","direction":"1","fundScope":"1","changeType":"1","amount":"60","createTime":"1700000000000"},
                  {"id":"c2","userId":"7","detailName":"购买游戏","direction":"2","fundScope":"1","changeType":"3","amount":"12.5","createTime":"1700000100000"}],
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
        // the packages and the wallet's balance come from requests of their own
        val text = LinkedScreens.await(page, "60果币", "128.00", "赠送6果币")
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
        val sheet = LinkedScreens.await(LinkedScreens.start(next!!), "微信支付", "60.00", "支付宝")
        assertTrue(sheet, sheet.contains("60.00") && sheet.contains("支付宝"))
    }

    /** 果币明细 on the coin page opens the details: the wallet's principal and gift and its changes; 获得 shows only what came in. */
    @Test
    fun coinDetailsShowTheWalletAndItsChangesAndTheObtainedTabOnlyWhatCameIn() {
        val coins = LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/coins"))
        LinkedScreens.await(coins, "60果币")
        generateSequence<View>(LinkedScreens.withText(coins.window.decorView, "果币明细    ")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val page = LinkedScreens.start(startedFromApp()!!)
        assertEquals(CoinDetailsActivity::class.java, page.javaClass)
        // the header's balances and the list's changes come from requests of their own
        val shown = listOf("100.00", "果币本金", "28.00", "果币赠金", "全部", "获得", "消耗", "按日期筛选", "充值", "+60.00", "购买游戏", "-12.50")
        val text = LinkedScreens.await(page, *shown.map { "\"$it\"" }.toTypedArray())
        assertTrue(text, shown.all { text.contains("\"$it\"") })

        LinkedScreens.withText(page.window.decorView, "获得")!!.performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // the rows within the window, not those of the tab pages beside it; the tab's page asks for its own rows
        fun inView() = (page.window.decorView as ViewGroup).find(TextView::class.java).filter { it.isShown && it.getGlobalVisibleRect(Rect()) }.map { it.text.toString() }
        LinkedScreens.until { inView().let { "+60.00" in it && "购买游戏" !in it } }
        val inView = inView()
        assertTrue(inView.toString(), "+60.00" in inView && "购买游戏" !in inView)
    }

    /** Back leaves the coin page with OK already set when the default back handling closes it. */
    @Test
    fun backClosesTheCoinPageWithAnOkResult() {
        val page = LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/coins")) as ComponentActivity
        LinkedScreens.await(page, "60果币")
        var atClose: Int? = null
        // stands where the default back handling finishes the page (and sends its result)
        page.onBackPressedDispatcher.addCallback(page, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                atClose = shadowOf(page).resultCode
                page.finish()
            }
        })
        page.onBackPressed()
        assertEquals(Activity.RESULT_OK, atClose)
    }

    @Test
    fun aUserWithNoWalletIsOfferedItsActivationInsteadOfThePackages() {
        signIn("tok-8")
        val page = LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/coins"))
        val text = LinkedScreens.await(page, "激活果币")
        assertTrue(text, text.contains("激活果币") && !text.contains("60果币"))
    }
}
