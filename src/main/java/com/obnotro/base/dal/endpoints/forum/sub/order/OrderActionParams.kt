/*
 * Paging parameters plus flags and ids for buy-coin order actions. Each companion factory fixes
 * page index 0, sets one flag and fills only that action's fields. getExcludedRequestBody reads
 * the flags in order to decide which request body, if any, is built from these same fields.
 */
package com.obnotro.base.dal.endpoints.forum.sub.order

import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.IRequestBody

class OrderActionParams(
    pageIndex: Int,
    pageSize: Int = 20,

    val queryCoinRefundedSummary: Boolean = false,
    val submitBuyCoinOrderRefund: Boolean = false,
    val submitVerifyCode: Boolean = false,

    val coinRefundedOrderExtraId: String? = null,
    val buyCoinOrderId: String? = null,
    val buyCoinSubOrderId: String? = null,
    val refundMethodValue: String? = null,
    val verifyCode: String? = null,
) : PagingParams(pageIndex, pageSize) {

    /**
     * 额外url参数
     */
    fun getExportedQueryParams(): List<Pair<String, String>> = emptyList()

    /**
     * 额外主体参数
     */
    fun getExcludedRequestBody(): IRequestBody? = when {
        // The flags are checked in order, so if both submit flags are set the refund body wins
        // over the verify-code body.
        submitBuyCoinOrderRefund -> SubmitBuyCoinOrderRefundRequestBody.createByParams(this)
        submitVerifyCode -> SubmitBuyCoinOrderRefundVerifyCodeRequestBody.createByParams(this)
        else -> null
    }

    companion object {
        /**
         * The getter makes a new instance on each access, with page index 0, the default page size
         * of 20 and every flag false.
         */
        val none: OrderActionParams
            get() = OrderActionParams(0)

        /**
         * queryCoinRefundedSummary is not checked by getExcludedRequestBody, so params from this
         * factory always produce a null body.
         */
        fun createByQueryCoinRefundedSummary(
            refundExtraId: String,
        ): OrderActionParams = OrderActionParams(0,
            queryCoinRefundedSummary = true,
            coinRefundedOrderExtraId = refundExtraId
        )

        fun createBySubmitBuyCoinOrderRefund(
            buyCoinOrderId: String,
            buyCoinSubOrderId: String,
            refundMethodValue: String,
        ): OrderActionParams = OrderActionParams(0,
            submitBuyCoinOrderRefund = true,
            buyCoinOrderId = buyCoinOrderId,
            buyCoinSubOrderId = buyCoinSubOrderId,
            refundMethodValue = refundMethodValue
        )

        fun createBySubmitVerifyCode(
            verifyCode: String
        ): OrderActionParams = OrderActionParams(0,
            submitVerifyCode = true,
            verifyCode = verifyCode
        )

    }
}
