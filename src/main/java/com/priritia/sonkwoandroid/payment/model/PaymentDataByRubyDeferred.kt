/*
 * Queries the order payment detail through the Ruby endpoint only when _useJavaApi is false and
 * yields null otherwise, mirroring paymentDataByJavaDeferred.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.main.response.OrderPaymentDetailResponse

suspend fun PaymentViewModel2.paymentDataByRubyDeferred(): RubyApiResponse<OrderPaymentDetailResponse>? =
    if (_useJavaApi) {
        null
    } else {
        queryOrderPaymentById(_orderId, _orderArea)
    }
