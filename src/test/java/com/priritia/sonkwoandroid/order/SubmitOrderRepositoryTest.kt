package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.OrderActionParams
import com.obnotro.base.http.BackendInterceptor
import com.priritia.signIn
import com.priritia.signOut
import com.priritia.StartRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/** Order submit: a game order with points redeemed sends its lines and the points, and gets the new order's id back. */
@RunWith(StartRunner::class)
class SubmitOrderRepositoryTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // User u1 has 300 points. Sku 601 costs 58.00 and sku 602 costs 20.00.
        server = StubServer.start(
            """{"tokens":[{"accessToken":"at-order","refreshToken":"rt-order","userId":"u1"}],
                "collections":{"users":[{"id":"u1","points":"300"}],
                  "sku_infos":[{"id":"601","salePrice":"58.00"},{"id":"602","salePrice":"20.00"}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        signIn("at-order")
    }

    @After
    fun tearDown() {
        signOut()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun gameOrderSendsItsLinesAndPointsAndGetsTheOrderId() = runBlocking {
        // Two lines, 601 × 1 and 602 × 2, with 200 of the 300 points redeemed and no coupon.
        val params = OrderActionParams.createByGamePurchaseSubmitOrderJava(
            SiteAreaEnum.NATIVE, listOf("601" to 1, "602" to 2), couponTicketId = null,
            orderType = "Orders::CartOrder", skuCate = "game", pointsUsage = 200
        )
        val response = SubmitOrderRepository().gamePurchaseSubmitOrderJava(SiteAreaEnum.NATIVE, params)

        val sent = server.takeRequest("/checkout/game")
        assertNotNull("no request reached the backend", sent)
        val body = sent.bodyJson().asJsonObject
        assertEquals(listOf("601" to 1, "602" to 2), body["skus"].asJsonArray.map { it.asJsonObject["skuId"].asString to it.asJsonObject["quantity"].asInt })
        // The points are passed as an Int but go out as the string "200".
        assertEquals("200", body["pointsUsed"].asString)
        // With no coupon, the field may be left out or sent as JSON null; either passes.
        assertNull(body["accountCouponId"]?.takeIf { !it.isJsonNull })
        assertEquals("Orders::CartOrder", body["type"].asString)
        // The response carries the id the server gave the one order it stored.
        assertEquals(server.items("orders").single()["id"].asString, response.data?.orderId)
    }
}
