package com.priritia

import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.obnotro.base.http.BackendInterceptor
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.account.AccountStandIn.find
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.community.CommunityPages
import com.priritia.sonkwoandroid.mine.login.kit.LoginVerificationCodeView
import com.priritia.sonkwoandroid.order.kit.SubmitOrderBottomBar
import com.priritia.sonkwoandroid.payment.kit.PaymentBottomBar
import com.priritia.sonkwoandroid.pdp.PdpPages
import com.priritia.sonkwoandroid.pdp.PdpPages.tap
import com.priritia.sonkwoandroid.pdp.PdpPages.textView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/**
 * One run as a new user goes, with the start's data file: the launcher and consent, a cart link that asks for
 * the SMS code login, then the cart, a game's page that adds the game (after the identity page), the cart with
 * it, the order popup with the user's coupon and its checkout sheet, the mine tab's points, the coins, messages
 * and sign-in pages.
 */
@RunWith(StartRunner::class)
class OneRunTest {

    @Test
    fun aNewUserLogsInFromACartLinkAndGoesThroughCartOrderPointsCoinsMessagesAndCheckin() {
        // A relative path, resolved against the directory the tests run in.
        val server = StubServer.start(File("src/test/resources/start/seed.json").toPath())
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        AccountStandIn.giveAppAVersion()
        // The finally undoes the property and the server even when a step fails, so later tests
        // don't call a stopped server.
        try {
            launchThroughConsent()
            // The cart needs a login, so routing the cart link opens the SMS code login first.
            val login = AccountStandIn.open(LinkedScreens.route("https://www.obnotro.cn/cart"))
            val form = (login.window.decorView as ViewGroup).find(LoginVerificationCodeView::class.java).first()
            // The first two EditTexts of the form, phone then code, in that order.
            val (phone, code) = form.find(EditText::class.java)
            phone.setText("13800000007"); code.setText("246810"); form.checkAgreement = true
            form.find(Button::class.java).first { it.text.toString() == "登录" }.performClick()
            // The login page finishing is the sign that the login went through; it is closed
            // before the page it started is opened.
            EngagePages.waitOn(login, "the login") { login.isFinishing }
            AccountStandIn.close(login)

            // The page the login started once signed in, the cart from the link.
            val cart = AccountStandIn.open(AccountStandIn.nextStarted()!!)
            // The seed's cart already holds this game at 58.00.
            val lines = LinkedScreens.await(cart, "Hades", "58.00")
            assertTrue(lines, lines.contains("Hades") && lines.contains("58.00"))

            // a game's page: its add asks for the identity first, then the cart holds the game with its name and price
            val product = PdpPages.openLink("https://www.obnotro.cn/sku/602")
            PdpPages.waitUntil(product, "the add button") { product.textView("加入购物车") != null }
            product.tap("加入购物车")
            PdpPages.identify(product)
            // Counted on the server: two cart lines, the seed's one and the one just added.
            PdpPages.waitUntil(product, "the cart line") { server.items("cart_skus").size == 2 }
            val both = LinkedScreens.await(LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/cart")), "Copper Tide", "12.00", "Hades")
            assertTrue(both, both.contains("Copper Tide") && both.contains("12.00") && both.contains("Hades") && !both.contains("失效"))

            // both ordered: the popup takes off the user's coupon, and the checkout sheet asks what the popup showed
            val popup = LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/cart/confirm?cate=game&sku_ids[]=601&sku_ids[]=602"))
            // 58.00 + 12.00 = 70.00, less the 5.00 coupon = 65.00.
            val offered = LinkedScreens.await(popup, "已选推荐优惠", "-¥5.00", "¥65.00")
            assertTrue(offered, offered.contains("-¥5.00") && offered.contains("¥65.00"))
            LinkedScreens.find(popup.window.decorView, SubmitOrderBottomBar::class.java)!!.getChildAt(0).performClick()
            var next: Intent? = null
            // nextStartedActivity hands each intent out once, so it is kept inside the poll;
            // reading it again would give null.
            LinkedScreens.until { shadowOf(popup).nextStartedActivity?.also { next = it } != null }
            val sheet = LinkedScreens.start(next!!)
            val shown = LinkedScreens.await(sheet, "微信支付", "65.00", "支付宝")
            assertTrue(shown, shown.contains("65.00") && shown.contains("支付宝"))
            // The bar's third child picks the payment whose app isn't installed, which ends in the
            // toast below.
            LinkedScreens.find(sheet.window.decorView, PaymentBottomBar::class.java)!!.getChildAt(2).performClick()
            var toast: String? = null
            LinkedScreens.until { ShadowToast.getLatestToast()?.view?.let { LinkedScreens.find(it, TextView::class.java) }?.text?.toString()?.also { toast = it } == "本机未安装支付宝" }
            val order = server.items("orders").single()
            // The payment never starts, so the order stays in_checkout, and the coupon is tied to
            // that order.
            assertEquals("本机未安装支付宝" to "in_checkout", toast to order["status"].asString)
            assertEquals(order["id"].asString, server.items("account_coupons").single()["orderId"].asString)

            // the mine tab shows the user's points (120 + 30)
            MainActivity.launch(RuntimeEnvironment.getApplication(), goToUser = true)
            // launch starts from the application; the started intent is read back and opened here.
            val mine = AccountStandIn.open(AccountStandIn.nextStarted()!!)
            // 120 + 30 = 150, matched as a view's quoted text in the dump.
            EngagePages.waitOn(mine, "the points") { ScreenDump.text(mine).let { it.contains("\"150\"") && it.contains("果豆") } }

            val coins = LinkedScreens.await(LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/coins")), "60果币", "128.00")
            assertTrue(coins, coins.contains("128.00") && coins.contains("60果币"))

            // The reply and like counts each show as 1.
            val messages = CommunityPages.waitToShow(LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/messages")),
                "周六凌晨系统维护", "#reply_content \"1\"", "#like_content \"1\"")
            assertTrue(messages, messages.contains("#reply_content \"1\"") && messages.contains("#like_content \"1\""))

            // the calendar clocks in by itself and shows the user's points and history points as one total (120 + 30 + 5)
            val checkin = LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/checkin"))
            // Matched as a view's exact text, not anywhere in the dump.
            EngagePages.waitOn(checkin, "the points") { EngagePages.viewsWithText(checkin, "155").isNotEmpty() }
        } finally {
            System.clearProperty(BackendInterceptor.PROPERTY)
            server.stop()
        }
    }
}
