package com.priritia.sonkwoandroid.order

import android.widget.TextView
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.order.kit.SubmitOrderBottomBar
import com.priritia.sonkwoandroid.payment.activity.PaymentActivity2
import com.priritia.sonkwoandroid.payment.kit.PaymentBottomBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * Order submit: a confirm link opens the order popup with the game it names and the user's coupon that applies;
 * submitting sends the order with that coupon and opens its checkout, which asks what the popup showed. The coupon
 * is then used: the popup no longer offers it.
 */
@RunWith(StartRunner::class)
class SubmitOrderScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Coupon 88 takes 2.00 off orders of at least 100. The user holds it as account coupon
        // a88. Game 601 sells at 58.00.
        server = LinkedScreens.serve(
            """{"tokens":[{"accessToken":"at-order","refreshToken":"rt-order","userId":"u1"}],
                "collections":{"sku_infos":[
                  {"id":"601","area":"native","status":"0","supportCashPay":"true",
                   "salePrice":"58.00","listPrice":"98.00","skuNames":{"chs":"Order Test Game","default":"Order Test Game"}}],
                 "user_coupons":[{"id":"88","userId":"u1","isHas":"true","accountCouponIds":["a88"],"name":"满100减2",
                   "discountType":"price","value":"2","minimumOrder":"100","cateList":["0"],
                   "validFrom":"1000000000000","validUntil":"4102444800000"}],
                 "account_coupons":[{"id":"a88","userId":"u1","couponId":"88"}]}}""",
            "at-order"
        )
    }

    @After
    fun tearDown() = LinkedScreens.stop(server)

    @Test
    fun confirmLinkShowsTheGameAndSubmitOpensTheOrdersCheckout() {
        // Quantity 2 gives 2 × 58.00 = 116.00, which reaches the coupon's minimum of 100. So the
        // coupon is preselected: -¥2.00, leaving ¥114.00.
        val popup = LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/cart/confirm?cate=game&sku_ids[]=601&quantitys[]=2"))
        assertEquals(PopupSubmitOrderActivity::class.java, popup.javaClass)
        val text = LinkedScreens.await(popup, "已选推荐优惠", "-¥2.00", "¥114.00")
        assertTrue(text, text.contains("已选推荐优惠") && text.contains("-¥2.00") && text.contains("¥114.00"))

        // the bar's button is its first child; the label lies over it
        val bar = LinkedScreens.find(popup.window.decorView, SubmitOrderBottomBar::class.java)
        assertNotNull(text, bar)
        bar!!.getChildAt(0).performClick()

        val sent = server.takeRequest("/checkout/game")
        assertNotNull("no order was sent", sent)
        val line = sent.bodyJson().asJsonObject["skus"].asJsonArray.single().asJsonObject
        assertEquals("601" to 2, line["skuId"].asString to line["quantity"].asInt)
        // The order names the user's account coupon a88, not the coupon id 88.
        assertEquals("a88", sent.bodyJson().asJsonObject["accountCouponId"].asString)
        var next: android.content.Intent? = null
        // The submit completes asynchronously, so this polls for the started intent. Each read
        // takes the intent off Robolectric's queue, so the first one found is kept in next.
        LinkedScreens.until { shadowOf(popup).nextStartedActivity?.also { next = it } != null }
        assertEquals(PaymentActivity2::class.java.name, next?.component?.className)
        val pay = next!!.getSerializableExtra("key_order_pay_info") as PaymentRoutingParamBean
        assertEquals(server.items("orders").single()["id"].asString, pay.orderId)

        // the sheet asks what the popup showed (2 × 58.00 less the coupon's 2.00) and shows its methods; paying with
        // the preselected Alipay leaves it unpaid
        val sheet = LinkedScreens.start(next!!)
        val shown = LinkedScreens.await(sheet, "微信支付", "114", "支付宝")
        assertTrue(shown, shown.contains("114") && shown.contains("支付宝"))
        // The pay button is the bar's third child.
        LinkedScreens.find(sheet.window.decorView, PaymentBottomBar::class.java)!!.getChildAt(2).performClick()
        assertNotNull("no pay parameters were asked", server.takeRequest("/order/pay/${pay.orderId}"))
        // the popup's earlier "ordered before" toast may still be the latest one for a while
        var toast: String? = null
        LinkedScreens.until { ShadowToast.getLatestToast()?.view?.let { LinkedScreens.find(it, TextView::class.java) }?.text?.toString()?.also { toast = it } == "本机未安装支付宝" }
        // Payment failed, so the order the server stored stays in_checkout.
        assertEquals("本机未安装支付宝" to "in_checkout", toast to server.items("orders").single()["status"].asString)

        // the coupon is used by that order: the popup no longer offers it
        assertEquals(pay.orderId, server.items("account_coupons").single()["orderId"].asString)
        // With the coupon used, nothing is taken off: 2 × 58.00 = ¥116.00.
        val again = LinkedScreens.await(LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/cart/confirm?cate=game&sku_ids[]=601&quantitys[]=2")), "¥116.00")
        assertTrue(again, again.contains("¥116.00") && !again.contains("已选推荐优惠"))
    }
}
