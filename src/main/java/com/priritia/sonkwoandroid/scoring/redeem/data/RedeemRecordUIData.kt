/*
 * Turns a redeem-record endpoint model into display text for one redeem record.
 * mapFromEndpointModel copies the model's fields, turning nulls into empty strings, and copies its
 * four gift-kind flags. The computed getters read those stored values on each access to build the
 * gift label, the "year-month-day hour:minute" time, the success message and the button label.
 * Every kind check tests game, coin, points, then coupon, so when several flags are true the first
 * one in that order wins.
 */
package com.priritia.sonkwoandroid.scoring.redeem.data

import com.obnotro.base.dal.endpoints.forum.sub.redeem.RedeemRecordModel
import com.obnotro.base.dal.endpoints.forum.sub.redeem.isGiftCoin
import com.obnotro.base.dal.endpoints.forum.sub.redeem.isGiftCoupon
import com.obnotro.base.dal.endpoints.forum.sub.redeem.isGiftGame
import com.obnotro.base.dal.endpoints.forum.sub.redeem.isGiftPoints
import com.obnotro.base.ext.tryTo0Decimal
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.common.utils.DateUtil
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

data class RedeemRecordUIData(
    val recordId: String,
    val redeemCodeName: String,
    val redeemedTimePoint: String,
    val giftName: String,
    val giftValue: String,
    val isGiftGame: Boolean,
    val isGiftCoin: Boolean,
    val isGiftPoints: Boolean,
    val isGiftCoupon: Boolean,
) : UIBeanObject() {

    val displayRedeemGiftValueShow: String
        get() = when {
            isGiftGame -> giftName
            isGiftCoin -> "${giftValue.tryTo2Decimal()}果币"
            isGiftPoints -> "${giftValue.tryTo0Decimal()}果豆"
            isGiftCoupon -> giftName
            else -> giftName
        }

    val displayRedeemedTime: String
        get() {
            // If the stored time string cannot be turned into a millisecond timestamp, the getter
            // returns an empty string before DateUtil is called.
            val tsInMs = redeemedTimePoint.getToTimestampInMs()
            val timeComponents = DateUtil.tryTimestampToYMDHM(tsInMs ?: return "")
                ?.takeIf { it.size == 5 }
            return timeComponents?.let {
                // The parts are joined exactly as DateUtil returns them, so no zero-padding is
                // added here.
                val (year, month, day, hour, minute) = it
                "$year-$month-$day $hour:$minute"
            }.orEmpty()
        }

    val redeemSuccessContentText: String
        get() = when {
            // Each known kind puts the formatted gift label into its message. For example, a coin
            // record reuses the formatted amount with its unit, not the raw giftValue.
            isGiftGame -> "您已获得${displayRedeemGiftValueShow}，请前往游戏库查看"
            isGiftCoin -> "您已获得${displayRedeemGiftValueShow}，请前往果币详情页查看"
            isGiftPoints -> "您已获得${displayRedeemGiftValueShow}，请前往果豆详情页查看"
            isGiftCoupon -> "您已获得${displayRedeemGiftValueShow}，请前往优惠券列表查看"
            else -> "兑换成功，请前往对应页面查看，若礼物未及时送达请刷新页面或联系客服"
        }

    val redeemSuccessBtnText: String
        get() = when {
            // Any recognised gift kind gets the button that leads to a detail page. A record with
            // no flag set only gets a plain confirm label.
            isGiftGame || isGiftCoin || isGiftPoints || isGiftCoupon -> "去查看"
            else -> "确认"
        }

    companion object {

        /**
         * All flags are false, so the getters fall through to their else branches: an empty gift
         * label, an empty time and the generic success text.
         */
        fun createByDefault() = RedeemRecordUIData(
            recordId = "",
            redeemCodeName = "",
            redeemedTimePoint = "",
            giftName = "",
            giftValue = "",
            isGiftGame = false,
            isGiftCoin = false,
            isGiftPoints = false,
            isGiftCoupon = false,
        )

        fun mapFromModelList(
            modelList: List<RedeemRecordModel>
        ): List<RedeemRecordUIData> {
            // Produces one UI item per model, in the same order; an empty list gives an empty
            // list.
            return modelList.map(::mapFromEndpointModel)
        }

        fun mapFromEndpointModel(recordModel: RedeemRecordModel): RedeemRecordUIData {
            // Every nullable model field becomes an empty string, so the getters never see null.
            val recordId = recordModel.recordId.orEmpty()
            val redeemCodeName = recordModel.redeemCodeName.orEmpty()
            val redeemedTimePoint = recordModel.redeemedTimePoint.orEmpty()
            val giftName = recordModel.itemName.orEmpty()
            val giftValue = recordModel.itemValue.orEmpty()
            return RedeemRecordUIData(
                recordId = recordId,
                redeemCodeName = redeemCodeName,
                redeemedTimePoint = redeemedTimePoint,
                giftName = giftName,
                giftValue = giftValue,

                isGiftGame = recordModel.isGiftGame,
                isGiftCoin = recordModel.isGiftCoin,
                isGiftPoints = recordModel.isGiftPoints,
                isGiftCoupon = recordModel.isGiftCoupon,
            )
        }
    }
}
