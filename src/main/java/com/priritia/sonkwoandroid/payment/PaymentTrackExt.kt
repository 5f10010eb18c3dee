/*
 * Extension functions that post analytics events for the payment activity and its view model. Each
 * one builds an event name and a map of parameters and sends them through
 * Tracker.postTrackTryDirectly. Every call sits inside a try whose catch swallows any Exception,
 * so a tracking failure never reaches the payment flow. Activity events use page_name "pa" and
 * view-model events use "app_pay". Payment-method enums are mapped to fixed labels with when
 * expressions.
 */
package com.priritia.sonkwoandroid.payment

import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.payment.activity.PaymentActivity2
import com.priritia.sonkwoandroid.payment.model.PaymentViewModel2

fun PaymentActivity2.trackOrderPaySuccessEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "pay_success_get", mapOf(
                "page_name" to "pa",
                "pa01" to siteArea.key,
                "order_id" to orderId
            )
        )
    } catch (e: Exception) { }

}

/**
 * In this event pa01 is the order id and pa02 is the area, which is the reverse of the slots used
 * in pay_success_get.
 */
fun PaymentActivity2.trackToPayClickedEvent(paymentMethod: IPaymentMethod) {
    try {
        Tracker.postTrackTryDirectly(
            "pay_click", mapOf(
                "page_name" to "pa",
                "pa01" to orderId,
                "pa02" to siteArea.key,
                "pa03" to when (paymentMethod.methodEnum) {
                    // This when is an expression with no else branch, so it must cover every
                    // PaymentMethodEnum constant. Adding a constant stops compilation here until a
                    // label is added. The same holds for the two copies below.
                    PaymentMethodEnum.WECHAT_PAY, PaymentMethodEnum.WECHAT_HK_PAY -> "微信"

                    PaymentMethodEnum.ALI_PAY, PaymentMethodEnum.ALI_HK_PAY -> "支付宝"

                    PaymentMethodEnum.OBNOTRO_PAY -> "果币"

                    PaymentMethodEnum.POINTS_PAY -> "果豆"
                }
            )
        )
    } catch (e: Exception) {
    }
}

fun PaymentActivity2.trackToClickRetainDialogEvent(byPositive: Boolean = false, byNegative: Boolean = false) {
    try {
        // The return inside the map argument ends the function before posting when neither flag is
        // true, so a call with the defaults sends nothing. Because byPositive is checked first,
        // passing both flags as true sends "1".
        Tracker.postTrackTryDirectly(
            "rebt_click", mapOf(
                "page_name" to "pa",
                "pa01" to orderId,
                "pa02" to siteArea.key,
                "pa03" to if (byPositive) "1" else if (byNegative) "0" else return
            )
        )
    } catch (e: Exception) { }
}

fun PaymentViewModel2.trackPayRequestGetEvent(paymentMethod: IPaymentMethod) {
    try {
        Tracker.postTrackTryDirectly(
            "payRequest_get", mapOf(
                "page_name" to "app_pay",
                "pa01" to when (paymentMethod.methodEnum) {
                    PaymentMethodEnum.WECHAT_PAY, PaymentMethodEnum.WECHAT_HK_PAY -> "微信"

                    PaymentMethodEnum.ALI_PAY, PaymentMethodEnum.ALI_HK_PAY -> "支付宝"

                    PaymentMethodEnum.OBNOTRO_PAY -> "果币"

                    PaymentMethodEnum.POINTS_PAY -> "果豆"
                },
                "pa02" to paymentBizData.orderId,
                "pa03" to paymentBizData.orderSiteArea.key
            )
        )
    } catch (e: Exception) {
    }
}

fun PaymentViewModel2.trackPayFailedGetEvent(paymentMethod: IPaymentMethod, error: ResponseError) {
    try {
        Tracker.postTrackTryDirectly(
            "pay_failed_get", mapOf(
                "page_name" to "app_pay",
                "pa01" to when (paymentMethod.methodEnum) {
                    PaymentMethodEnum.WECHAT_PAY, PaymentMethodEnum.WECHAT_HK_PAY -> "微信"

                    PaymentMethodEnum.ALI_PAY, PaymentMethodEnum.ALI_HK_PAY -> "支付宝"

                    PaymentMethodEnum.OBNOTRO_PAY -> "果币"

                    PaymentMethodEnum.POINTS_PAY -> "果豆"
                },
                "pa02" to error.code
            )
        )
    } catch (e: Exception) {
    }
}

/**
 * The method string is posted exactly as it is given, without the enum-to-label mapping used by
 * the other events.
 */
fun PaymentViewModel2.trackPayCancelBackGetEvent(paymentMethodStr: String) {
    try {
        Tracker.postTrackTryDirectly(
            "payCancelBack_get", mapOf(
                "page_name" to "app_pay",
                "pa01" to paymentMethodStr
            )
        )
    } catch (e: Exception) {
    }
}
