package com.obnotro.base.dal.endpoints.forum.sub.redeem

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 兑换码记录 Model
 */
open class RedeemRecordModel(
    /**
     * 记录id
     */
    @SerializedName("id")
    val recordId: String? = null,

    /**
     * 类型 ( 十进制数值 )
     */
    val itemType: String? = null,

    /**
     * 名称
     */
    val itemName: String? = null,

    /**
     * {
     *     数值 ( 金币、积分、优惠券等可能存在数量 )
     *     apiValue?: number
     *     展示图 ( 游戏 )
     *     uiValue?: string
     * }
     */
    val itemValue: String? = null,

    /**
     * 领取时间戳
     */
    @SerializedName("createTime")
    val redeemedTimePoint: String? = null,

    /**
     * 兑换码名称
     */
    @SerializedName("redeemName")
    val redeemCodeName: String? = null

) : IEndpointModel {

    /**
     * Type codes are compared as strings against itemType, so "01" or an int-like value with
     * spaces would match none of them.
     */
    companion object {
        /**
         * 兑换码类型 : game - 游戏
         */
        const val REDEEM_TARGET_TYPE_GAME = "1"

        /**
         * 兑换码类型 : coin - 金币
         */
        const val REDEEM_TARGET_TYPE_COIN = "2"

        /**
         * 兑换码类型 : points - 积分
         */
        const val REDEEM_TARGET_TYPE_POINTS = "3"

        /**
         * 兑换码类型 : coupon - 优惠券
         */
        const val REDEEM_TARGET_TYPE_COUPON = "4"
    }
}
