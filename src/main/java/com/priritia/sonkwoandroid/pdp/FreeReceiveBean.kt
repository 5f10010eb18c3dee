/*
 * Wraps the result of claiming a zero-price order. Success is derived, not stored: it needs a
 * non-blank order id and at least one SKU-count pair. Failure instances carry the response error.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError

/**
 * 0元购订单 领取结果封装
 */
class FreeReceiveBean(
    val freeReceiveOrderId: String,
    val freeReceiveSkuIdCountList: List<Pair<String, Int>>,
    val freeReceiveSkuArea: SiteAreaEnum,
    val receiveResponseError: ResponseError? = null,
) {
    /**
     * 领取是否成功?
     */
    val receiveSuccess: Boolean
        get() = freeReceiveOrderId.isNotBlank() && freeReceiveSkuIdCountList.isNotEmpty()

    /**
     * 领取成功的SKUID集合
     */
    val freeReceiveSkuIds: List<String>
        get() = freeReceiveSkuIdCountList.map { it.first }


    companion object {
        /**
         * Wraps the single claimed SKU and count into a one-item list. A non-blank orderId is
         * still needed for receiveSuccess to be true.
         */
        fun receiveSuccess(
            orderId: String,
            skuIdCount: Pair<String, Int>,
            skuArea: SiteAreaEnum
        ): FreeReceiveBean {
            return FreeReceiveBean(
                freeReceiveOrderId = orderId,
                freeReceiveSkuIdCountList = listOf(skuIdCount),
                freeReceiveSkuArea = skuArea
            )
        }

        /**
         * The empty order id and list make receiveSuccess false. The area is fixed to ABROAD
         * whatever the request was.
         */
        fun receiveFailed(
            error: ResponseError
        ): FreeReceiveBean {
            return FreeReceiveBean(
                freeReceiveOrderId = "",
                freeReceiveSkuIdCountList = emptyList(),
                freeReceiveSkuArea = SiteAreaEnum.ABROAD,
                receiveResponseError = error
            )
        }
    }
}
