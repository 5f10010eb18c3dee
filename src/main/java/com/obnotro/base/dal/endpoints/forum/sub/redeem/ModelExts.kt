/*
 * Adds read-only flags over redeem responses: whether the auth step passed, with a null pass
 * reading as false, and which of four item types a record holds.
 */
package com.obnotro.base.dal.endpoints.forum.sub.redeem

val SubmitRedeemAuthResponse.authSuccess: Boolean
    get() = this.pass?.toBoolean() ?: false

/**
 * The constant is on the left, so a null itemType gives false rather than failing.
 */
val RedeemRecordModel.isGiftGame
    get() = RedeemRecordModel.REDEEM_TARGET_TYPE_GAME == itemType

val RedeemRecordModel.isGiftCoin
    get() = RedeemRecordModel.REDEEM_TARGET_TYPE_COIN == itemType

val RedeemRecordModel.isGiftPoints
    get() = RedeemRecordModel.REDEEM_TARGET_TYPE_POINTS == itemType

val RedeemRecordModel.isGiftCoupon
    get() = RedeemRecordModel.REDEEM_TARGET_TYPE_COUPON == itemType
