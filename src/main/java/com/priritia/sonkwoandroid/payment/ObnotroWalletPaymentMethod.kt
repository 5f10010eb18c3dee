/*
 * Models the coin wallet as a payment option: it holds wallet balance, activation and quick-pay
 * flags as mutable string and boolean fields, and derives from them whether the balance covers the
 * order, whether verification must be shown, and the tip text. The shortfall and limit checks
 * parse the amount strings to BigDecimal on each read, so they follow the current field values.
 * lackBalanceTip gets the shortfall, asks preferredCoinSku for a bonus package picked from the
 * list filled by inflateCoinSkuList, and builds a coloured message. If building the coloured
 * message throws, it falls back to plain text.
 */
package com.priritia.sonkwoandroid.payment

import android.content.Context
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.ext.isSingle
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.sonkwoandroid.coin.data.CoinSkuUIData
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import java.math.BigDecimal

/**
 * 果币钱包支付方式聚合模型
 *
 * 该类负责管理果币钱包相关的全量状态，包括钱包余额、是否可用、余额是否足够、推荐提示文案以及余额不足时的购币方案。
 *
 * @property methodEnum 支付方式枚举
 * @property methodValue 支付方式取值
 * @property recommendMethod 是否作为推荐方案
 * @property userWalletId 果币账户 ID
 * @property userWalletActivated 果币钱包是否已激活
 * @property userWalletQuickEnabled 果币钱包快捷支付是否可用
 * @property userWalletBalanceAmount 果币钱包当前余额
 * @property walletVerifyType 果币钱包认证方式
 * @property orderPaymentAmount 当前订单实付金额
 * @property quickPayFeatureEnabled 快捷支付功能是否可用
 * @property quickPayFeatureAcceptedMaxAmount 快捷支付受理的最大金额
 * @property coinSkuList 关联的果币 SKU 列表，供“余额不足时”推荐购买方案使用
 */
class ObnotroWalletPaymentMethod(
    override val methodEnum: PaymentMethodEnum = PaymentMethodEnum.OBNOTRO_PAY,
    override val methodValue: String,
    override val recommendMethod: Boolean = false,
    var userWalletId: String? = null,
    var userWalletActivated: Boolean? = null,
    var userWalletQuickEnabled: Boolean = false,
    var userWalletBalanceAmount: String? = null,
    var walletVerifyType: String? = null,
    val orderPaymentAmount: String,
    var quickPayFeatureEnabled: Boolean = false,
    var quickPayFeatureAcceptedMaxAmount: String? = null,
    override val isEnabled: Boolean = true,
    var disableReason: String = "",
) : UIBeanObject(), IPaymentMethod {

    /**
     * 余额不足时用于推荐购买方案的果币 SKU 列表。
     */
    val coinSkuList: ArrayList<CoinSkuUIData> by lazy { arrayListOf<CoinSkuUIData>() }

    // ==================== 状态计算逻辑 ====================

    /** 是否拥有余额（大于 0） */
    val hasBalance: Boolean get() = (userWalletBalanceAmount?.toDoubleOrNull() ?: 0.0) > 0.0

    /**
     * 获取余额不足时推荐购买的 SKU
     *
     * 筛选规则：
     * 1. 在钱包支付可用状态下才进行推荐
     * 2. 余额必须不足以支付当前订单
     * 3. SKU 金额必须大于缺失的差额
     * 4. 只在满足金额且最便宜、带赠送的档位中选择，若有多个则选择赠送最高的，再多则选择 ID 最小的
     */
    private fun preferredCoinSku(): CoinSkuUIData? {
        // A disabled wallet gets no package suggestion, even when the balance is short.
        if (!isEnabled) return null
        if (!balanceNotEnough) return null

        // The diff is negative when the balance is short, so abs gives the shortfall; for example,
        // a balance of 30 against an order of 50.5 gives a diff of -20.5 and a missing amount of
        // 20.5.
        val missingAmount = walletAmountDiff.abs().takeIf { it > BigDecimal.ZERO }
            ?: return null

        // 1. 筛选余额大于差额的套餐
        val sufficientCoinSkuList = coinSkuList.filter { it.totalCoinSkuAmount > missingAmount }
        // The filter before this needs a package larger than the shortfall, not equal to it, so a
        // package of exactly 20.5 against a shortfall of 20.5 is dropped.
        if (sufficientCoinSkuList.isEmpty()) return null

        // 2. 寻找价格最低的档位
        val cheapestAmount = sufficientCoinSkuList.map { it.totalCoinSkuAmount }.minOrNull()
            ?: return null

        // 3. 只保留带赠送的套餐
        val cheapestCoinSkuList = sufficientCoinSkuList
            .filter { it.totalCoinSkuAmount == cheapestAmount }
            .filter { it.haveBonus }

        // If the cheapest sufficient tier has no bonus package, nothing is suggested, and more
        // expensive tiers are not tried.
        if (cheapestCoinSkuList.isEmpty()) return null
        if (cheapestCoinSkuList.isSingle()) return cheapestCoinSkuList.first()

        // 4. 寻找赠送金额最大的档位
        val maxBonusAmount = cheapestCoinSkuList
            .map { it.bonusAmount ?: BigDecimal.ZERO }
            .maxOrNull() ?: return null

        // Packages whose bonus is null were counted as zero for the maximum, but here the raw
        // bonusAmount is compared with that maximum.
        val maxBonusCoinSkuList = cheapestCoinSkuList
            .filter { it.bonusAmount == maxBonusAmount }

        if (maxBonusCoinSkuList.isEmpty()) return null
        if (maxBonusCoinSkuList.isSingle()) return maxBonusCoinSkuList.first()

        // 5. 寻找 ID 最小的档位
        return maxBonusCoinSkuList.minByOrNull { it.skuId.toLongOrNull() ?: 0L }
    }

    /**
     * 注入钱包关联的 SKU 列表，先清空已有数据。
     *
     * @param skuList 外部已经映射为 UI 数据的 SKU 集合
     */
    fun inflateCoinSkuList(skuList: List<CoinSkuUIData>?) {
        // Clearing first makes each call replace the list instead of appending to it, and a null
        // argument leaves the list empty.
        coinSkuList.clear()
        if (skuList != null) {
            coinSkuList.addAll(skuList)
        }
    }

    /**
     * 生成“余额不足”时的补款提示文案。
     *
     * 该文案包含两部分：
     * 1. 缺口说明：“还需xx果币”；
     * 2. 购币建议：“现在购买yy赠zz”（如果存在带赠送的推荐档位）。
     *
     * @param ctx Context 用于样式渲染
     * @return 包含富文本样式的提示文案；若余额充足或钱包未激活则返回 null
     */
    fun lackBalanceTip(ctx: Context): CharSequence? {
        // The tip needs the activation flag to be exactly true, so both null (unknown) and false
        // give null.
        if (userWalletActivated != true) return null
        if (!balanceNotEnough) return null
        val missingAmount = walletAmountDiff.abs().takeIf { it > BigDecimal.ZERO } ?: return null
        // If the shortfall cannot be formatted, no tip is shown at all.
        val missingAmountText = missingAmount.toPlainString().tryTo2Decimal() ?: return null

        return try {
            // 构造带颜色的连续文案，每段颜色作用于刚追加的片段
            val spanUtils = SpanUtils()
            spanUtils.append("还需")
            // Each colour applies to the segment appended just before it, so "还需" is dark and the
            // amount that follows is orange.
            spanUtils.setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
            spanUtils.append("${missingAmountText}果币")
            spanUtils.setForegroundColor(ctx.resources.getCompatColor(R.color.color_ED7C48))
            // The bonus part is added only when a package was chosen. Otherwise the tip ends after
            // the shortfall.
            preferredCoinSku()
                ?.takeIf { it.haveBonus }
                ?.let { sku ->
                    spanUtils.append("，现在购买")
                    spanUtils.setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                    spanUtils.append(sku.displayPrincipalAmount)
                    spanUtils.setForegroundColor(ctx.resources.getCompatColor(R.color.color_ED7C48))
                    spanUtils.append("赠")
                    spanUtils.setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                    // A null bonus display text adds an empty segment, so the tip ends at "赠".
                    spanUtils.append(sku.displayBonusAmount ?: "")
                    spanUtils.setForegroundColor(ctx.resources.getCompatColor(R.color.color_ED7C48))
                }
            // Any exception while building the spans, such as a failed colour lookup, leads to the
            // catch branch, which repeats the package lookup and returns uncoloured text.
            spanUtils.create()
        } catch (e: Exception) {
            // 降级方案：直接拼接字符串
            val bonusTip = preferredCoinSku()
                ?.takeIf { it.haveBonus }
                ?.let { sku -> "，现在购买${sku.displayPrincipalAmount}赠${sku.displayBonusAmount ?: ""}" }
                .orEmpty()
            "还需${missingAmountText}果币$bonusTip"
        }
    }

    // ==================== 覆写接口实现 ====================

    override val tipText: String
        get() = if (isEnabled) {
            // Empty when the balance is null. A disabled wallet shows disableReason instead.
            userWalletBalanceAmount?.let { "果币余额：${it.tryTo2Decimal()}" }.orEmpty()
        } else {
            disableReason
        }

    /**
     * Availability only means the activation state is known. A wallet whose activation is false
     * still counts as available.
     */
    override fun isAvailable(): Boolean =
        userWalletActivated != null

    /** 快捷支付功能是否已完全就绪 */
    val isCanUseQuickPay: Boolean
        get() = quickPayFeatureEnabled && userWalletQuickEnabled

    /** 余额是否不足以支付当前订单 */
    val balanceNotEnough: Boolean
        get() = walletAmountDiff < BigDecimal(0.0.toString())

    /**
     * 是否需要展示验证。
     * 当快捷支付功能未开启，或尚未开通，或目标金额超过限制时，提示认证。
     */
    val needShowVerify: Boolean
        get() = when {
            // Each failing condition alone requires verification. Quick pay is skipped only when
            // the feature is on, the wallet has it enabled and the amount is within the limit.
            !quickPayFeatureEnabled -> true
            !userWalletQuickEnabled -> true
            !amountInQuickPayLimited -> true
            else -> false
        }

    /**
     * 计算差额：余额 - 应付款
     */
    private val walletAmountDiff: BigDecimal
        get() {
            // A null or unparseable balance counts as zero, so any positive order is then short.
            val balance = userWalletBalanceAmount?.toBigDecimalOrNull() ?: BigDecimal(0.0.toString())
            // An unparseable order amount counts as zero, so the diff is then just the balance.
            val orderPayment = orderPaymentAmount.toBigDecimalOrNull() ?: BigDecimal(0.0.toString())
            return balance.subtract(orderPayment)
        }

    /** 当前订单金额是否在快捷支付允许的范围内 */
    private val amountInQuickPayLimited: Boolean
        get() {
            val maxAmount = quickPayFeatureAcceptedMaxAmount?.toBigDecimalOrNull() ?: BigDecimal(0.0.toString())
            val payment = orderPaymentAmount.toBigDecimalOrNull() ?: BigDecimal(0.0.toString())
            // A missing, unparseable or non-positive limit counts as zero and rejects every
            // amount; with a limit of 500, an order of 500 passes and 500.01 does not.
            return maxAmount > BigDecimal(0.0.toString()) && payment <= maxAmount
        }
}
