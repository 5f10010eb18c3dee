package com.priritia.sonkwoandroid.coupon

import com.priritia.StartRunner
import com.priritia.sonkwoandroid.mall.PromotionStart
import com.priritia.sonkwoandroid.order.PopupSubmitOrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Claiming a coupon: confirming a game order when the best coupon for it is one the signed-in
 * user has not claimed yet claims its gift pack, and the page tells the user so.
 */
@RunWith(StartRunner::class)
class CouponClaimTest {

    private lateinit var server: StubServer

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun confirmingAGameClaimsTheBestCouponNotYetHeld() {
        // Two copies at 58.00 make 116.00, which passes the coupon's minimum of 100, so the
        // unclaimed coupon 77 is the one that applies.
        server = PromotionStart.start(
            """{"tokens":[{"accessToken":"${PromotionStart.TOKEN}","refreshToken":"ref-7","userId":"7"}],
                "collections":{
                 "user_coupons":[
                   {"id":"77","userId":"7","eventId":"g1","isHas":"false","name":"满100减10","discountType":"price",
                    "value":"10","minimumOrder":"100","cateList":["0"],"validFrom":"1000000000000","validUntil":"4102444800000"}],
                 "sku_infos":[
                   {"id":"601","area":"native","status":"0","supportCashPay":"true","salePrice":"58.00","listPrice":"98.00",
                    "skuNames":{"chs":"Hades","default":"Hades"}}]}}""",
            signedIn = true
        )
        // The quantity of 2 is what lifts the order above the coupon's minimum.
        PromotionStart.openLink(
            "https://www.obnotro.cn/cart/confirm?cate=game&sku_ids[]=601&quantitys[]=2", PopupSubmitOrderActivity::class.java
        )

        PromotionStart.waitForToast("已自动帮您领取1张优惠券")
        // The claim is made by the coupon's eventId, g1, not by its id, 77.
        assertNotNull(server.takeRequest("/coupon/receive/g1"))
        // The server's record of coupon 77 changes to held.
        assertEquals("true", server.items("user_coupons").single()["isHas"].asString)
    }
}
