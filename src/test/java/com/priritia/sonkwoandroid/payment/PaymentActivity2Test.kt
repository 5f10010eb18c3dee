package com.priritia.sonkwoandroid.payment

import android.content.Intent
import android.os.Looper
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.obnotro.base.work.UserManager
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.payment.activity.PaymentActivity2
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J11 payment: the checkout sheet for an order, opened with the route's parameters, shows the order and asks the backend for its payment methods. */
@RunWith(StartRunner::class)
class PaymentActivity2Test {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(
            """{"tokens":[{"accessToken":"at-pay","refreshToken":"rt-pay","userId":"u1"}],
                "collections":{"order_payments":[
                  {"id":"o-77","userId":"u1",
                   "order":{"id":"o-77","type":"normal","cate":"physical","subtotal":"88.00","created_at_timestamp":"1700000000"},
                   "payments":{"alipay":"alipay","wechat":"wechat"}}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "9.9.0"
        val auth = Interceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer at-pay").build()) }
        HttpClient.initialize(app, listOf(auth))
        UserManager.setUserToken("at-pay")
        UserManager.setLoginUser(UserBean(), false)
    }

    @After
    fun tearDown() {
        UserManager.setLoginUser(null, false)
        UserManager.setUserToken(null)
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun checkoutSheetShowsTheOrderItWasOpenedFor() {
        val intent = Intent().putExtra("key_order_pay_info", PaymentRoutingParamBean(siteArea = "cn", orderId = "o-77", cate = "physical"))
        val sheet = Robolectric.buildActivity(PaymentActivity2::class.java, intent).setup().get()
        var shown = ""
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = ScreenDump.text(sheet)
            if (shown.contains("o-77")) return@repeat
            Thread.sleep(25)
        }
        assertTrue(server.requests().any { it.toString().contains("/api/orders/o-77/payments.json") })
        assertTrue(shown, shown.contains("o-77"))
    }
}
