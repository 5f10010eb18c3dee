/*
 * Requests fixed recommend slots for the order area, using the slot codes held in paymentBizData.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse

suspend fun PaymentViewModel2.paymentSlotDataDeferred(): JavaApiResponse<QueryRecommendSlotByNameResponse>? =
    paymentBizData
        .queryRecommendSlotEnums
        .takeIf { it.isNotEmpty() }
        ?.let { codeList ->
            queryFixedRecommendSlot(_orderArea, codeList)
        }
