/*
 * Holds the outcome of one order submission, built through onSuccess or onFailed. All outcome
 * flags are computed on each read from orderId and bizError. A success result has a null bizError,
 * so it reports every already-submitted flag as false.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.RubyErrorScenes
import com.priritia.sonkwoandroid.kit.SkuTypeOption

/**
 * 提交订单的结果
 */
class SubmitOrderResult(
    val orderId: String,
    val orderType: String,
    val siteArea: SiteAreaEnum,
    val skuCate: SkuTypeOption,
    val bizError: ResponseError? = null,
    val beginTimePoint: Long = 0L
) {
    /**
     * isNotBlank makes a whitespace-only id count as failure, and the empty id from onFailed gives
     * false.
     */
    val submitSuccess: Boolean
        get() = orderId.isNotBlank()

    /**
     * 已经提交过全款订单了
     */
    val rubyCashAlreadySubmitOrder: Boolean
        get() = bizError?.rubyApiErrorScenes?.contains(RubyErrorScenes.CASH_SUBMIT_ORDER_WAIT_PAY) ?: false

    /**
     * Both ruby flags look at the scene list, not the code. A null bizError or a null scene list
     * falls back to false.
     */
    val rubyCashPartAlreadySubmitOrder: Boolean
        get() = bizError?.rubyApiErrorScenes?.contains(RubyErrorScenes.CASH_SUBMIT_ORDER_PART_WAIT_PAY) ?: false

    /**
     * The java flags compare the code string exactly, so a null bizError or any other code gives
     * false.
     */
    val javaCashAlreadySubmitOrder: Boolean
        get() = bizError?.code == "60601"

    val javaCashPartAlreadySubmitOrder: Boolean
        get() = bizError?.code == "60410"

    /**
     * onSuccess leaves bizError null. onFailed keeps beginTimePoint at its 0L default, so a failed
     * result carries no start time.
     */
    companion object {

        /**
         * 提交订单成功
         * @param orderId 提交订单成功后的订单id
         * @param orderType 订单类型
         */
        fun onSuccess(
            orderId: String,
            orderType: String,
            siteArea: SiteAreaEnum,
            skuCate: SkuTypeOption,
            beginTimePoint: Long
        ): SubmitOrderResult =
            SubmitOrderResult(
                orderId = orderId,
                orderType = orderType,
                siteArea = siteArea,
                skuCate = skuCate,
                beginTimePoint = beginTimePoint
            )

        /**
         * 提交订单失败
         */
        fun onFailed(
            error: ResponseError,
        ) = SubmitOrderResult(
            orderId = "",
            orderType = "",
            // 失败了, 随便给个
            siteArea = SiteAreaEnum.ABROAD,
            skuCate = SkuTypeOption.GAME,
            bizError = error,
        )
    }
}
