/*
 * Turns a refundable-coin summary response into display data for a coin refund screen and builds
 * the texts shown on it. The companion mapper fills the constructor from the response. A caller
 * then copies order identifiers in through inflateBuyCoinOrderInfo. The getters and builders read
 * that fixed state to decide which amounts, tips and confirmation sentences appear, with the
 * refund status flags and the refund route flags choosing between text variants.
 */
package com.priritia.sonkwoandroid.coin.refund

import android.content.Context

import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.sub.auth.CoinActionParams
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryCoinOrderBuyRefundableSummaryResponse
import com.obnotro.base.dal.endpoints.forum.sub.auth.getRefundableByDirect
import com.obnotro.base.dal.endpoints.forum.sub.auth.getRefundableByTransfer
import com.obnotro.base.dal.endpoints.forum.sub.order.QueryBuyCoinOrderRefundedSummaryResponse
import com.obnotro.base.dal.endpoints.forum.sub.order.isRefunded
import com.obnotro.base.dal.endpoints.forum.sub.order.isRefunding
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.sonkwoandroid.coin.data.CoinUIData
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

/**
 * Coin fields hold CoinUIData wrappers, while actualRefundAmount and serviceFeeAmount stay raw
 * strings. All constructor values are read-only, so a new summary needs a new instance.
 */
class CoinRefundSummaryUIData(
    val coinBuyPrincipal: CoinUIData, // 充值本金信息（果币）--> 实际可回收余额
    val hasRefundedCoin: CoinUIData, // 回收本金信息（果币）--> 已退款
    val hasConsumedCoin: CoinUIData, // 消费抵扣信息（果币）
    val canRefundCoin: CoinUIData, // 当前最多可回收果币信息 -> 标名义可退（果币）
    val actualRefundAmount: String, // 名义实得 -> 实际退款（人民币）
    val serviceFeeAmount: String, // 扣除的服务费金额（人民币）
    val willRecyclingCoin: CoinUIData, // 折赠
    val refundMethodValue: String? = null, // 退款方式
    val refundableByDirect: Boolean = false, // 是否可以直接退至支付宝账户
    val refundableByTransfer: Boolean = false, // 是否可以退至指定的支付宝账户
    val refundExtraId: String? = null, // 退款订单推送extraId
    val isRefunding: Boolean = false, //是否退款中
    val isRefunded: Boolean = false //是否已退款
) : UIBeanObject() {

    /**
     * 提取订单ID
     */

    var siteAreaStr: String? = null //CoinActionParams的siteAreaStr
    var buyCoinOrderId: String? = null //CoinActionParams的buyCoinOrderId
    var buyCoinSubOrderId: String? = null //CoinActionParams的buyCoinSubOrderId


    //快捷获取站点信息
    val siteArea get() = SiteAreaEnum.parseKey(siteAreaStr)


    /**
     * Order identifiers are not constructor parameters, so they stay null until this is called.
     * siteArea parses siteAreaStr on every read and therefore reflects whatever this call last
     * copied.
     */
    fun inflateBuyCoinOrderInfo(params: CoinActionParams) {
        siteAreaStr = params.siteAreaStr
        buyCoinOrderId = params.buyCoinOrderId
        buyCoinSubOrderId = params.buyCoinSubOrderId
    }

    /**
     * 已退款信息是否有效能显示
     */
    fun getHasRefundedInOrder(): Boolean {
        // This is the display rule for the refunded row. getRefundedCoinAmount uses it to hide the
        // value, so an amount that isPositiveAmount rejects gives no row rather than a zero.
        return hasRefundedCoin.isPositiveAmount()
    }

    /**
     * 已消费信息是否有效能显示
     */
    fun getHasConsumedInOrder(): Boolean {
        return hasConsumedCoin.isPositiveAmount()
    }

    /**
     * 折赠信息是否有效能显示
     */
    fun getHasRecyclingCoin(): Boolean {
        return willRecyclingCoin.isPositiveAmount()
    }

    /**
     * 实际退款信息（订单界面的总退款信息）
     */
    fun getDisplayActualRefundAmount(): String {
        // An empty actualRefundAmount, which comes from a null response field, still goes through
        // tryTo2Decimal and gets the yuan sign prefixed, so the sign is always present.
        return "¥${actualRefundAmount.tryTo2Decimal()}"
    }

    /**
     * 最多可退款余额
     */
    fun getCanRefundCoinAmount(): String? {
        return canRefundCoin.displayCoinAmount
    }

    /**
     * 果币充值本金金额
     */
    fun getBuyCoinPrincipalAmount(): String? {
        return coinBuyPrincipal.displayCoinAmount
    }

    /**
     * 已消费
     */
    fun getConsumedCoinAmount(): String? {
        // takeIf turns a failed check into null, so callers get null instead of a non-positive
        // amount. The same pattern is used for refunded and recycled coins.
        return hasConsumedCoin.takeIf { getHasConsumedInOrder() }?.displayCoinAmount
    }

    /**
     * 已退款
     */
    fun getRefundedCoinAmount(): String? {
        return hasRefundedCoin.takeIf { getHasRefundedInOrder() }?.displayCoinAmount
    }

    /**
     * 折赠
     */
    fun getWillRecyclingCoinAmount(): String? {
        return willRecyclingCoin.takeIf { getHasRecyclingCoin() }?.displayCoinAmount
    }


    /**
     * 重要提示
     */
    fun getCoinRefundTipInfoList(): List<String>? {
        // isRefunding is tested before isRefunded, so a summary with both flags set returns null
        // and shows no tips.
        return when {
            isRefunding -> {
                return null //没有提示
            }

            isRefunded -> {
                return when {
                    // After a refund the tip only names the destination. It names the bound
                    // account when refundableByTransfer is set, and otherwise the original payment
                    // account, even when refundableByDirect is false.
                    refundableByTransfer -> {
                        listOf("已退款至指定账户")
                    }

                    else -> {
                        listOf("已退款至购买果币的支付账户")
                    }
                }
            }

            else -> {
                when {
                    // Before a refund, both branches carry the fee and daily-limit notice. The
                    // transfer route adds a first line about contacting support when binding or
                    // unbinding fails.
                    refundableByTransfer -> {
                        listOf(
                            "若无法绑定/解绑支付宝账号请联系客服",
                            "退款收取1%手续费(最低0.1元)，每日限申请退款3次。退款时扣除已消费赠金，并回收未消费赠金。"
                        )
                    }

                    else -> {
                        listOf("退款收取1%手续费(最低0.1元)，每日限申请退款3次。退款时扣除已消费赠金，并回收未消费赠金。")
                    }
                }
            }
        }
    }

    /**
     * 确认退款信息展示
     */
    fun buildRefundConfirmTip(ctx: Context): CharSequence {
        return when {
            refundableByTransfer -> {
                // If building the span throws, the same sentence is returned as plain unstyled
                // text.
                try {
                    // In SpanUtils each setter styles the segment appended just before it. Each
                    // append is therefore followed by its own color call, which lets the amount be
                    // colored differently from the text around it.
                    SpanUtils().apply {
                        append("确认退款 ")
                        setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                        append(getDisplayActualRefundAmount())
                        setForegroundColor(ctx.resources.getCompatColor(R.color.color_ED7C48))
                        append(" 至绑定的支付宝账户，确认后信息不可更改")
                        setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                    }.create()
                } catch (e: Exception) {
                    "确认退款 ${getDisplayActualRefundAmount()} 至绑定的支付宝账户，确认后信息不可更改"
                }
            }

            else -> {
                // The non-transfer route uses the same layout and fallback but does not mention
                // the bound account.
                try {
                    SpanUtils().apply {
                        append("确认退款 ")
                        setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                        append(getDisplayActualRefundAmount())
                        setForegroundColor(ctx.resources.getCompatColor(R.color.color_ED7C48))
                        append("，确认后信息不可更改")
                        setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                    }.create()
                } catch (e: Exception) {
                    "确认退款 ${getDisplayActualRefundAmount()}，确认后信息不可更改"
                }
            }
        }
    }

    fun buildRefundConfirmCoinRecyclingTip(ctx: Context): CharSequence? {
        // recyclingAmount is null when the recycled bonus fails the positive check. In that case
        // the whole tip is null, so the caller can hide it.
        val recyclingAmount = willRecyclingCoin.takeIf { getHasRecyclingCoin() }?.displayCoinAmount
        return if (recyclingAmount != null) {
            try {
                SpanUtils().apply {
                    append("此时退款将同时回收您未消费的 ")
                    setForegroundColor(ctx.resources.getCompatColor(R.color.color_585865))
                    append("${recyclingAmount}果币")
                    setForegroundColor(ctx.resources.getCompatColor(R.color.color_ED7C48))
                    append(" 赠金")
                    setForegroundColor(ctx.resources.getCompatColor(R.color.color_585865))
                }.create()
            } catch (e: Exception) {
                "此时退款将同时回收您未消费的 ${recyclingAmount}果币 赠金"
            }
        } else null
    }

    companion object {

        fun mapFromSummaryModel(model: QueryCoinOrderBuyRefundableSummaryResponse): CoinRefundSummaryUIData {
            // Only the refunded-summary subtype carries extraId and status. For a plain summary
            // the cast yields null, and the == true comparisons below turn both status flags into
            // false.
            val refundedRes: QueryBuyCoinOrderRefundedSummaryResponse? = model as? QueryBuyCoinOrderRefundedSummaryResponse
            // Null amounts become empty strings before they are wrapped. Consumed coins use the
            // plain constructor with both flags false, while principal and bonus values use their
            // factory methods.
            return CoinRefundSummaryUIData(
                coinBuyPrincipal = CoinUIData.createByPrincipal(model.rechargeAmount ?: ""),
                hasRefundedCoin = CoinUIData.createByPrincipal(model.refundedAmount ?: ""),
                hasConsumedCoin = CoinUIData(model.consumedAmount ?: "", false, false),
                canRefundCoin = CoinUIData.createByPrincipal(model.refundNominalAmount ?: ""),
                actualRefundAmount = model.refundActualAmount ?: "",
                serviceFeeAmount = model.refundFeeAmount ?: "",
                willRecyclingCoin = CoinUIData.createByBonus(model.bonusRecoveryAmount ?: ""),
                refundMethodValue = model.refundableType,
                refundableByDirect = model.getRefundableByDirect(),
                refundableByTransfer = model.getRefundableByTransfer(),
                refundExtraId = refundedRes?.orderExtraId,
                isRefunding = refundedRes?.isRefunding == true,
                isRefunded = refundedRes?.isRefunded == true
            )
        }
    }


}
