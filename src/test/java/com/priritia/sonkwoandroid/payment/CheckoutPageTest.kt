package com.priritia.sonkwoandroid.payment

import com.priritia.StartRunner
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.payment.activity.PaymentActivity2
import com.priritia.sonkwoandroid.payment.kit.PaymentBottomBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * Payment: a checkout link opens the payment sheet with the methods the order allows; paying with
 * the preselected Alipay asks the backend for the pay parameters and, with no Alipay app here, the
 * order stays unpaid and the sheet stays open.
 */
@RunWith(StartRunner::class)
class CheckoutPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Order 77 has one line of 2 × 44.00 = 88.00 and allows Alipay and WeChat Pay.
        server = LinkedScreens.serve(
            """{"tokens":[{"accessToken":"at-pay","refreshToken":"rt-pay","userId":"u1"}],
                "collections":{"orders":[
                  {"id":"77","userId":"u1","type":"normal","cate":"physical","lines":[{"skuId":"5","quantity":"2","price":"44.00"}],
                   "payments":{"alipay":"alipay","wechat":"wechat"}}]}}""",
            "at-pay"
        )
    }

    @After
    fun tearDown() = LinkedScreens.stop(server)

    @Test
    fun checkoutLinkShowsTheMethodsAndPayingLeavesTheOrderUnpaid() {
        val sheet = LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/orders/77/checkout?cate=physical"))
        assertEquals(PaymentActivity2::class.java, sheet.javaClass)
        // "88" is the order total, 2 × 44.00.
        val text = LinkedScreens.await(sheet, "微信支付", "支付宝", "88")
        // The sheet loads the order's methods from this path before showing them.
        assertNotNull(server.takeRequest("/api/orders/77/payments.json"))
        assertTrue(text, text.contains("支付宝") && text.contains("微信支付") && text.contains("88"))

        // the pay button is the bar's third child (the amount and label lie over it)
        LinkedScreens.find(sheet.window.decorView, PaymentBottomBar::class.java)!!.getChildAt(2).performClick()
        assertNotNull("no pay parameters were asked", server.takeRequest("/api/orders/77/pay.json"))
        var shown: String? = null
        // Waits for any toast, then reads the text from the first TextView in the toast's view.
        LinkedScreens.until {
            shown = ShadowToast.getLatestToast()?.view?.let { LinkedScreens.find(it, android.widget.TextView::class.java)?.text?.toString() }
            shown != null
        }
        assertEquals("本机未安装支付宝", shown)
        // A failed payment keeps the sheet open and opens no other page.
        assertFalse(sheet.isFinishing)
        assertNull("a success page was opened", shadowOf(sheet).nextStartedActivity)
    }
}
