package com.priritia.sonkwoandroid.payment

import com.google.gson.Gson
import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.constans.SubmitOrderTypeEnum
import com.obnotro.base.dal.endpoints.main.response.OrderPaymentDetailResponse
import com.priritia.sonkwoandroid.payment.bean.PointsPayData
import com.priritia.sonkwoandroid.payment.bean.toThis
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Payment: how an order's payment detail becomes the method list of the checkout screen. */
@RunWith(RobolectricTestRunner::class)
class PaymentRulesTest {

    /**
     * Parsed from JSON shaped like the backend's reply. Of the three order_games, the middle one
     * has a null sku.
     */
    private fun order(createdAt: String, payments: String) = Gson().fromJson(
        """{"order":{"id":"O-1","type":"Orders::CartOrder","cate":"game","subtotal":"58.00",
            "created_at_timestamp":"$createdAt",
            "order_games":[{"quantity":"1","sku":{"id":"11"}},{"quantity":"1","sku":null},{"quantity":"2","sku":{"id":"12"}}]},
            "payments":$payments}""",
        OrderPaymentDetailResponse::class.java
    )

    @Test
    fun methodsComeInTheScreensOrderAndTheOrderTimeIsReadInSecondsOrMillis() {
        // A ten-digit value is read as seconds.
        val ui = order("1700000000", """{"wechat":"1","alipay":"1","points_pay":"1"}""")
            .toThis(null, null, PointsPayData("300"))
        assertNotNull(ui)
        ui!!
        // The screen's order is points, then Alipay, then WeChat Pay, even though the JSON lists
        // wechat first.
        assertEquals(listOf(PaymentMethodEnum.POINTS_PAY, PaymentMethodEnum.ALI_PAY, PaymentMethodEnum.WECHAT_PAY), ui.paymentsList.map { it.type })
        // Only the points method carries the balance given to toThis.
        assertEquals("300", ui.paymentsList.first().pointsPayData?.pointsBalance)
        assertEquals("58.00", ui.totalPayPrice)
        // 1700000000 s × 1000 = 1_700_000_000_000 ms.
        assertEquals(1_700_000_000_000L, ui.createTime)
        // the count is of all games, the id list skips the one without a sku
        assertEquals("3", ui.goodsNum)
        assertEquals(listOf("11", "12"), ui.idList)
        assertEquals(SubmitOrderTypeEnum.CART_ORDER, ui.orderType)

        // A thirteen-digit value is kept as milliseconds, as is.
        assertEquals(1_700_000_000_123L, order("1700000000123", """{"alipay":"1"}""").toThis(null, null, null)!!.createTime)
    }

    @Test
    fun anOrderWithABadTimeOrNoPaymentMethodIsNotShown() {
        // toThis returns null for a time of 17000000, and also for a payments object with no
        // methods.
        assertNull(order("17000000", """{"alipay":"1"}""").toThis(null, null, null))
        assertNull(order("1700000000", "{}").toThis(null, null, null))
    }
}
