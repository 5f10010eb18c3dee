/*
 * Calls executeOrderPayByJava and posts true to payResultEvent when takeSuccessful yields a value,
 * otherwise posts false, both with an empty message.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.dal.core.response.takeSuccessful
import com.priritia.sonkwoandroid.payment.OrderPayPrams

/**
 * 通过 Java 接口执行订单支付，并发布支付结果
 */
internal suspend fun PaymentViewModel2.payByJava(params: OrderPayPrams, payId: String) {
    if (executeOrderPayByJava(params, payId).takeSuccessful != null) {
        payResultEvent.postValue(true to "")
    } else {
        // Only a failure seen while the timestamp is still unset records the current time.
        if (firstClickPayTimestamp == null) {
            firstClickPayTimestamp = System.currentTimeMillis()
        }
        payResultEvent.postValue(false to "")
    }
}
