/*
 * Each call builds a fresh default PaymentBizData, so callers do not share one instance.
 */
package com.priritia.sonkwoandroid.payment.model

import com.priritia.sonkwoandroid.payment.PaymentBizData

internal val PaymentBizDataFactory: () -> PaymentBizData = {
    PaymentBizData()
}
