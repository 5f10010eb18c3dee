package com.priritia.sonkwoandroid.coin.data

import com.obnotro.base.dal.endpoints.forum.sub.auth.CoinDetailsItemModel
import com.obnotro.base.dal.endpoints.forum.sub.auth.canRefundable
import com.obnotro.base.dal.endpoints.forum.sub.auth.getRefundableByDirect
import com.obnotro.base.dal.endpoints.forum.sub.auth.getRefundableByTransfer
import com.obnotro.base.dal.endpoints.forum.sub.auth.isAmountDecreased
import com.obnotro.base.dal.endpoints.forum.sub.auth.isAmountIncreased
import com.obnotro.base.dal.endpoints.forum.sub.auth.isRefunded
import com.obnotro.base.dal.endpoints.forum.sub.auth.isRefunding
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.common.utils.DateUtil
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

/**
 * One row of the coin details list: a coin change of the user's wallet (what, when, how much) and
 * the refund state of the coin purchase it belongs to.
 */
data class CoinDetailsItemUIData(
    val itemName: String,
    val siteAreaStr: String?,
    val coin: CoinUIData,
    val amountIncreased: Boolean,
    val amountDecreased: Boolean,
    val createTime: String?,
    val canRefundable: Boolean,
    val refundableByDirect: Boolean,
    val refundableByTransfer: Boolean,
    val isRefunding: Boolean,
    val isRefunded: Boolean,
    val buyCoinOrderId: String?,
    val buyCoinSubOrderId: String?,
    val refundOrderId: String?,
) : UIBeanObject() {

    // 创建时间 yyyy-MM-dd HH:mm; null when the time is missing or can't be read
    val createdTimeAsYMDHM: String?
        get() = createTime?.getToTimestampInMs()?.let { DateUtil.tryTimestampToYMDHM(it) }
            ?.takeIf { it.size == 5 }
            ?.let { "${it[0]}-${it[1]}-${it[2]} ${it[3]}:${it[4]}" }

    // 增加的金额带 "+", 扣减的带 "-"; a blank amount shows nothing
    val displayAmount: String
        get() {
            // A blank amount returns early, so a sign is never shown without a number. For
            // example, amount "5" with amountIncreased shows "+" followed by tryTo2Decimal's form
            // of "5".
            val amount = coin.amount.takeIf { it.isNotBlank() }?.tryTo2Decimal() ?: return ""
            // amountIncreased is checked first, so if both flags were set the row shows "+". With
            // neither set, the amount shows unsigned.
            return when {
                amountIncreased -> "+$amount"
                amountDecreased -> "-$amount"
                else -> amount
            }
        }

    // 已退款/退款中可查看退款详情, 可退款时显示退款; otherwise no button
    val displayRefundActionText: String?
        get() = when {
            // Order matters: a refunded or refunding row never offers 退款, even while canRefundable
            // is still true.
            isRefunded -> "已退款"
            isRefunding -> "退款中"
            canRefundable -> "退款"
            else -> null
        }

    // 赠金的过期时间提示
    val displayTip: String?
        get() = coin.getExpiredTimeAsYMDHMS()?.let { "$it 过期" }

    companion object {
        /**
         * The flags are evaluated once at mapping time, so the row does not follow later changes
         * to the model. A null detailName becomes an empty itemName.
         */
        fun mapFromModel(model: CoinDetailsItemModel): CoinDetailsItemUIData {
            return CoinDetailsItemUIData(
                itemName = model.detailName.orEmpty(),
                siteAreaStr = model.area,
                coin = CoinUIData.mapFromDetailsItemModel(model),
                amountIncreased = model.isAmountIncreased(),
                amountDecreased = model.isAmountDecreased(),
                createTime = model.createTime,
                canRefundable = model.canRefundable,
                refundableByDirect = model.getRefundableByDirect(),
                refundableByTransfer = model.getRefundableByTransfer(),
                isRefunding = model.isRefunding(),
                isRefunded = model.isRefunded(),
                buyCoinOrderId = model.orderId,
                buyCoinSubOrderId = model.subOrderId,
                refundOrderId = model.refundOrderId,
            )
        }

        /**
         * Keeps the list's order and size; an empty list gives an empty list.
         */
        fun mapFromModelList(list: List<CoinDetailsItemModel>): List<CoinDetailsItemUIData> {
            return list.map { mapFromModel(it) }
        }
    }
}
