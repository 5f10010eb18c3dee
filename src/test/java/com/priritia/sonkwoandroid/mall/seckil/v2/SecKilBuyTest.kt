package com.priritia.sonkwoandroid.mall.seckil.v2

import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.mall.PromotionStart
import com.priritia.sonkwoandroid.payment.activity.PaymentActivity2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Flash sale, buying: in the hall of the HK site (no identity check there) the signed-in user's
 * tap on a running session submits the sale's order; the order opens the payment page, a sale
 * sold out meanwhile shows the backend's message and the reloaded hall shows it sold out.
 */
@RunWith(StartRunner::class)
class SecKilBuyTest {

    private lateinit var server: StubServer

    private fun hallWith(session: String): SecKilHallActivityV2 {
        // The HK site uses the "abroad" area, matching the .hk link below.
        server = PromotionStart.start(PromotionStart.flashSale("abroad", session), signedIn = true)
        val hall = PromotionStart.openLink("https://www.obnotro.hk/rush_buy", SecKilHallActivityV2::class.java)
        PromotionStart.waitUntil("the sessions") { ScreenDump.text(hall).contains("Hades") }
        PromotionStart.tapBuy(hall)
        return hall
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun buyingARunningSessionOpensThePaymentOfItsOrder() {
        val hall = hallWith(""""id":"e1","sku":{"skuId":"11","secKillPrice":"9.90","soldOut":"false"}""")

        // The checkout body carries the tapped session's id.
        val submitted = server.takeRequest("/checkout/game/seckill")
        assertEquals("e1", submitted.bodyJson().asJsonObject["eventId"].asString)
        val payment = PromotionStart.nextStarted(hall)
        assertEquals(PaymentActivity2::class.java.name, payment.component?.className)
        val pay = payment.getSerializableExtra("key_order_pay_info") as PaymentRoutingParamBean
        assertEquals(server.items("orders").single()["id"].asString, pay.orderId)
        assertEquals("abroad", pay.siteArea)
    }

    @Test
    fun aSessionSoldOutMeanwhileShowsTheMessageAndTheHallShowsItSoldOut() {
        // Stock "0" makes the checkout fail with the sold-out message and no order.
        val hall = hallWith(""""id":"e1","stock":"0","sku":{"skuId":"11","secKillPrice":"9.90","soldOut":"false"}""")

        assertNotNull(server.requests().map { it.path }.toString(), server.takeRequest("/checkout/game/seckill"))
        PromotionStart.waitForToast("秒杀活动已售罄")
        // the hall asks for its sessions again and shows this one sold out
        assertNotNull(server.takeRequest("/seckill/event/list"))
        assertNotNull(server.takeRequest("/seckill/event/list"))
        PromotionStart.waitUntil("the sold-out session") { ScreenDump.text(hall).contains("已售罄") }
        // The failed buy left no order behind.
        assertEquals(0, server.items("orders").size)
    }
}
