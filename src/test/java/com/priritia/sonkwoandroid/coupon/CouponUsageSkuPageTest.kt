package com.priritia.sonkwoandroid.coupon

import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.mall.PromotionStart
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Coupons: the coupon's link /vouchers/{id}/skus opens the list of games the signed-in user's
 * coupon can be used on.
 */
@RunWith(StartRunner::class)
class CouponUsageSkuPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The user holds only coupon 77, and sku 11 is the only game to list.
        server = PromotionStart.start(
            """{"tokens":[{"accessToken":"${PromotionStart.TOKEN}","refreshToken":"ref-7","userId":"7"}],
                "collections":{
                 "user_coupons":[
                   {"id":"77","userId":"7","eventId":"g1","name":"满100减10","discountType":"price","value":"10",
                    "minimumOrder":"100","cateList":["0"],"validFrom":"1000000000000","validUntil":"4102444800000"}],
                 "skus":[
                   {"id":"11","area":"native","title":"Hades","skuNames":{"chs":"Hades"},"cate":"game","status":"0",
                    "salePrice":"79.00","listPrice":"79.00"}]}}""",
            signedIn = true
        )
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun voucherLinkListsTheGamesTheCouponTakes() {
        val page = PromotionStart.openLink("https://www.obnotro.cn/vouchers/77/skus?area=cn", CouponUsageSkuActivity::class.java)
        // Both the game and the header text are awaited, so the list has been filled and not just
        // laid out.
        PromotionStart.waitUntil("the coupon's games") { ScreenDump.text(page).let { it.contains("Hades") && it.contains("可用商品") } }

        val shown = ScreenDump.write(page)
        assertTrue(shown, shown.contains("可用商品"))
        // The coupon is fetched first, then the page of skus it applies to.
        assertNotNull(server.takeRequest("/coupon"))
        assertNotNull(server.takeRequest("/product/sku/page"))
    }

    @Test
    fun voucherTheUserDoesNotHoldShowsTheFailedPageAndNoGames() {
        // 99 is not one of the user's coupons, so the coupon request fails.
        val page = PromotionStart.openLink("https://www.obnotro.cn/vouchers/99/skus?area=cn", CouponUsageSkuActivity::class.java)
        val failed = page.getString(com.priritia.R.string.network_error)
        // The failure text is read from resources, so the check follows the app's strings.
        PromotionStart.waitUntil("the failed page") { ScreenDump.text(page).contains(failed) }

        assertNotNull(server.takeRequest("/coupon"))
        // without the coupon there is nothing to list
        assertNull(server.requests().firstOrNull { it.path.startsWith("/product/sku/page") })
    }
}
