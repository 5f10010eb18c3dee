package com.priritia.sonkwoandroid.payment

import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.main.MainApiWebSource
import com.obnotro.base.http.BackendInterceptor
import com.priritia.signIn
import com.priritia.signOut
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.payment.bean.PointsPayData
import com.priritia.sonkwoandroid.payment.bean.toThis
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/** Payment: the checkout of an order asks the backend for the order's payments and offers the methods it allows. */
@RunWith(StartRunner::class)
class OrderPaymentTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Order O-7 has one line at 88.00 and allows Alipay and WeChat Pay, but not points.
        server = StubServer.start(
            """{"tokens":[{"accessToken":"at-pay","refreshToken":"rt-pay","userId":"u1"}],
                "collections":{"orders":[{"id":"O-7","userId":"u1","type":"Orders::OneClickOrder","cate":"game",
                  "createdAt":"1700000000000","lines":[{"skuId":"601","quantity":"1","price":"88.00"}],
                  "payments":{"alipay":"1","wechat":"1"}}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        signIn("at-pay")
    }

    @After
    fun tearDown() {
        signOut()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun checkoutOffersTheMethodsTheOrderAllows() = runBlocking {
        // This calls the data source directly, with no screen involved.
        val response = MainApiWebSource.queryOrderPaymentById("O-7", SiteAreaEnum.NATIVE)

        assertNotNull("no request reached the backend", server.takeRequest("/api/orders/O-7/payments.json"))
        // The points balance is "0". The order does not allow points_pay, so only two methods
        // result.
        val ui = response.data?.toThis(null, null, PointsPayData("0"))
        assertNotNull(ui)
        // Alipay comes before WeChat Pay, matching the order the screen lists them in.
        assertEquals(listOf(PaymentMethodEnum.ALI_PAY, PaymentMethodEnum.WECHAT_PAY), ui!!.paymentsList.map { it.type })
        assertEquals("88.00", ui.totalPayPrice)
        assertEquals("O-7", ui.orderNumber)
    }
}
