/*
 * Queries virtual payments through the Java endpoint when _useJavaApi is true and yields null
 * otherwise; paymentDataByRubyDeferred takes the opposite branch.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualPaymentsResponse

suspend fun PaymentViewModel2.paymentDataByJavaDeferred(): JavaApiResponse<QueryVirtualPaymentsResponse>? =
    if (_useJavaApi) {
        queryVirtualPayments(_orderId, _orderArea)
    } else {
        null
    }
