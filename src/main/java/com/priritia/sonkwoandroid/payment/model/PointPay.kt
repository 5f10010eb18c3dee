/*
 * Pays an order with points through the Ruby pay endpoint and reports the outcome on
 * payResultEvent as a flag-and-message pair.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.takeSuccessful
import com.priritia.sonkwoandroid.payment.OrderPayPrams

suspend fun PaymentViewModel2.pointPay(
    orderId: String,
    siteArea: SiteAreaEnum,
    paymentMethod: String
) {
    val orderPayPrams = OrderPayPrams.createPointsPayParams(
        orderId,
        siteArea,
        paymentMethod
    )
    val response = executeOrderPayByRuby(orderPayPrams)

    // takeSuccessful yields null for a failed response, which selects the failure branch.
    when(response.takeSuccessful) {
        null -> {
            // A timestamp is stored only if none exists yet, so a later failure keeps the earlier
            // time.
            firstClickPayTimestamp ?: run {
                firstClickPayTimestamp = System.currentTimeMillis()
            }
            payResultEvent.postValue(false to "")
        }
        else -> {
            payResultEvent.postValue(true to "")
        }
    }
}
