package com.priritia.sonkwoandroid.payment

import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.work.UserManager
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.payment.model.PaymentViewModel2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * J11 payment: the checkout sheet's model asks the backend for the order's payments and offers the
 * methods the order allows, the first one preselected.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = true)
        server.stop()
        server = StubServer.start(
            """{"tokens":[{"accessToken":"tok-7","refreshToken":"ref-7","userId":"7"}],
                "collections":{"order_payments":[
                  {"id":"o-77","userId":"7",
                   "order":{"id":"o-77","type":"normal","cate":"physical","subtotal":"88.00","created_at_timestamp":"1700000000"},
                   "payments":{"alipay":"alipay","wechat":"wechat"}}]}}"""
        )
        System.setProperty(com.obnotro.base.http.BackendInterceptor.PROPERTY, server.baseUrl())
        UserManager.setUserToken("tok-7")
    }

    @After
    fun tearDown() {
        UserManager.setUserToken(null)
        AccountStandIn.stop(server)
    }

    @Test
    fun checkoutOffersTheOrdersMethodsAndPreselectsTheFirst() {
        val model = PaymentViewModel2()
        model.fetchPrimaryData(SiteAreaEnum.NATIVE, "o-77", false)
        assertNotNull("the order's payments did not load", AccountStandIn.await(model.onPrimaryDataFound))

        assertTrue(server.requests().any { it.toString().contains("/api/orders/o-77/payments.json") })
        val methods = model.paymentBizData.supportPaymentMethodList
        assertEquals(listOf(PaymentMethodEnum.ALI_PAY, PaymentMethodEnum.WECHAT_PAY), methods.map { it.methodEnum })
        assertTrue(methods.first().isSelected)
        assertEquals("88.00", model.paymentBizData.displayPaymentAmount)
    }
}
