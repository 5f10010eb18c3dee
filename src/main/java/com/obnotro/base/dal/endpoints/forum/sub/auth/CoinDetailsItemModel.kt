package com.obnotro.base.dal.endpoints.forum.sub.auth

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 明细项模型。
 */
class CoinDetailsItemModel(
    /**
     * 时间范围。
     */
    val area: String? = null,

    /**
     * 明细流水唯一标识。
     */
    val id: String? = null,

    /**
     * 交易名称。
     */
    val detailName: String? = null,

    /**
     * 金额方向。
     *
     * 1-增加金额
     * 2-扣减金额
     */
    val direction: String? = null,

    /**
     * 资金归属。
     *
     * 1-本金
     * 2-赠送金
     */
    val fundScope: String? = null,

    /**
     * 金额。
     */
    val amount: String? = null,

    /**
     * 创建时间。
     */
    val createTime: String? = null,

    /**
     * 过期时间。
     */
    val lotExpireTime: String? = null,

    /**
     * 是否可退款。
     */
    val canRefund: String? = null,

    /**
     * 业务订单号。
     */
    val orderId: String? = null,

    /**
     * 子业务订单号。
     */
    val subOrderId: String? = null,

    /**
     * 可退款类型。
     *
     * 1-直接退款
     * 2-转移后退款
     */
    val refundableType: String? = null,

    /**
     * 退款状态。
     *
     * 1-退款中
     * 2-退款成功
     */
    val refundStatus: String? = null,

    /**
     * 退款单号。
     */
    val refundOrderId: String? = null,
) : IEndpointModel {

    /**
     * These codes are compared as strings against the raw field values, so a payload sending a
     * number or padded text matches none of them. Direction, fund scope, refundable type and
     * refund status reuse "1" and "2", so each constant is only meaningful against its own field.
     */
    companion object {
        /**
         * 金额方向 - 增加金额。
         */
        const val DETAIL_ITEM_AMOUNT_INCREASE = "1"

        /**
         * 金额方向 - 扣减金额。
         */
        const val DETAIL_ITEM_AMOUNT_DECREASE = "2"

        /**
         * 资金归属 - 本金。
         */
        const val DETAIL_ITEM_COIN_PRINCIPAL = "1"

        /**
         * 资金归属 - 赠送金。
         */
        const val DETAIL_ITEM_COIN_BONUS = "2"

        /**
         * 可退款类型 - 直接退款。
         */
        const val DETAIL_ITEM_REFUNDABLE_BY_DIRECT = "1"

        /**
         * 可退款类型 - 转移后退款。
         */
        const val DETAIL_ITEM_REFUNDABLE_BY_TRANSFER = "2"

        /**
         * 退款状态 - 退款中。
         */
        const val DETAIL_ITEM_REFUNDING = "1"

        /**
         * 退款状态 - 退款成功。
         */
        const val DETAIL_ITEM_REFUNDED = "2"
    }
}
