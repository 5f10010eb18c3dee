/*
 * Turns a payment's business flags into one scene and builds a styled confirmation prompt for
 * cancelling that payment in that scene. The companion factory reads PaymentBizData and captures
 * the scene plus, for ordinary purchases, the line-price and cash amounts and three price-label
 * flags. A caller then passes a Context to retainText, which dispatches on the stored scene to one
 * private builder. Each builder uses SpanUtils, where each setForegroundColor call colors the
 * segment appended just before it. Most builders return null when amounts are missing or building
 * throws, so callers must handle a null prompt.
 */
package com.priritia.sonkwoandroid.payment.bean

import android.content.Context
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.sonkwoandroid.payment.PaymentBizData
import java.math.BigDecimal

/**
 * Holds an immutable snapshot of one payment's scene and pricing. Only the five ordinary-purchase
 * scenes get amounts and flags from createBy, and the coin and points scenes keep the null and
 * false defaults.
 */
class PaymentLeaveRetainUIData(
    val inScenes: RetainScenesEnum,
    val originalAmount: BigDecimal? = null,
    val currentAmount: BigDecimal? = null,
    val superHistoryCheap: Boolean = false,
    val historyCheap: Boolean = false,
    val discountPrice: Boolean = false
) {

    companion object {
        /**
         * Returns null when the payment is an ordinary purchase that matches none of the five SKU
         * flags, so a caller shows no prompt for it.
         */
        fun createBy(bizData: PaymentBizData): PaymentLeaveRetainUIData? {
            // The checks run in priority order: coin purchase, then points payment, then lucky
            // bag, sec-kill, game, physical and virtual. If both buyObnotroCoin and hasLuckyBagSku
            // are set, the result is OBNOTRO_COIN.
            return if (bizData.buyObnotroCoin) {
                // 购买硕果币场景
                PaymentLeaveRetainUIData(
                    RetainScenesEnum.OBNOTRO_COIN
                )
            } else if (bizData.pointPay) {
                // 使用积分支付场景
                PaymentLeaveRetainUIData(
                    RetainScenesEnum.BY_POINTS_PAY
                )
            } else {
                // 一般购买场景，需要判断具体的支付场景
                val rse = if (bizData.hasLuckyBagSku) {
                    RetainScenesEnum.LUCKY_BAG_RETAIN
                } else if (bizData.secKilPay) {
                    RetainScenesEnum.SEC_KIL_RETAIN
                } else if (bizData.isGameSkuPay) {
                    RetainScenesEnum.SIMPLE_GAME_SKU
                } else if (bizData.isPhysicalSkuPay) {
                    RetainScenesEnum.SIMPLE_PHYSICAL_SKU
                } else if (bizData.isVirtualSkuPay) {
                    RetainScenesEnum.SIMPLE_VIRTUAL_SKU
                } else {
                    null
                }
                // The line price becomes originalAmount and the cash amount becomes currentAmount.
                // orderCashAmount is parsed with toBigDecimalOrNull, so a non-numeric value yields
                // null here, and the amount-based builders then return null.
                if (rse != null) {
                    PaymentLeaveRetainUIData(
                        rse,
                        bizData.orderAmountAsLinePrice,
                        bizData.orderCashAmount.toBigDecimalOrNull(),
                        bizData.hasSuperHistoryCheapGameSku,
                        bizData.hasHistoryCheapGameSku,
                        bizData.hasDiscountPriceSku,
                    )
                } else {
                    null
                }
            }
        }

    }

    /**
     * 界面场景枚举
     */
    enum class RetainScenesEnum {
        // 包含福袋
        LUCKY_BAG_RETAIN,
        // 限时秒杀
        SEC_KIL_RETAIN,
        // 普通游戏
        SIMPLE_GAME_SKU,
        // 实体商品
        SIMPLE_PHYSICAL_SKU,
        // 虚拟商品
        SIMPLE_VIRTUAL_SKU,
        // 硕果币
        OBNOTRO_COIN,
        // 积分支付
        BY_POINTS_PAY,
    }

    /**
     * Maps each enum constant to its own builder. Only the lucky bag, coin and points scenes
     * always produce text; the others can yield null.
     */
    fun retainText(context: Context): CharSequence? {
        return if (inScenes == RetainScenesEnum.LUCKY_BAG_RETAIN) {
            luckyBagTip(context)
        } else if (inScenes == RetainScenesEnum.SEC_KIL_RETAIN) {
            secKilTip(context)
        } else if (inScenes == RetainScenesEnum.SIMPLE_GAME_SKU) {
            simpleGameSkuTip(context)
        } else if (inScenes == RetainScenesEnum.SIMPLE_PHYSICAL_SKU) {
            simplePhysicalSkuTip(context)
        } else if (inScenes == RetainScenesEnum.SIMPLE_VIRTUAL_SKU) {
            simpleVirtualSkuTip(context)
        } else if (inScenes == RetainScenesEnum.OBNOTRO_COIN) {
            obnotroCoinTip(context)
        } else if (inScenes == RetainScenesEnum.BY_POINTS_PAY) {
            byPointsPayTip(context)
        } else {
            null
        }
    }

    /**
     * Colors only the lucky bag word red and the rest dark. It falls back to the same words as
     * plain text when create gives null or any step throws.
     */
    private fun luckyBagTip(ctx: Context): CharSequence? {
        return try {
            SpanUtils()
                .append("超值")
                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                .append("福袋")
                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_F5222D))
                .append("，错过还要等一年，真的要取消支付吗？")
                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                .create() ?: "超值福袋，错过还要等一年，真的要取消支付吗？"
        } catch (exception: Exception) {
            "超值福袋，错过还要等一年，真的要取消支付吗？"
        }
    }

    /**
     * Needs both amounts and returns null without them, because the savings figure comes from
     * their difference.
     */
    private fun secKilTip(ctx: Context): CharSequence? {
        return try {
            if (originalAmount == null) return null
            if (currentAmount == null) return null
            // The difference is computed before the comparison, so it runs even when there is no
            // saving. For example, 99.00 minus 79.50 gives "19.50", which tryTo2Decimal then
            // formats for the ¥ segment.
            val tryTo2Decimal = originalAmount.subtract(currentAmount).toPlainString().tryTo2Decimal()
            SpanUtils()
                .append("超值")
                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                .append("秒杀价")
                .run {
                    // The savings clause is added only when the line price is strictly higher.
                    // With equal amounts, or a cash amount above the line price, the clause is
                    // skipped.
                    if (originalAmount > currentAmount) {
                        setForegroundColor(ctx.resources.getCompatColor(R.color.color_F5222D))
                            .append("，本单为您节省")
                            .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                            .append("¥$tryTo2Decimal")
                            .setForegroundColor(ctx.resources.getCompatColor(R.color.color_F5222D))
                    } else {
                        this
                    }
                }
                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_F5222D))
                .append("，错过还要等一年，真的要取消支付吗？")
                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                .create()
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Returns null when either amount is missing or the labelled path throws. Only the unlabelled
     * path has its own plain-text fallback.
     */
    private fun simpleGameSkuTip(ctx: Context): CharSequence? {
        return try {
            if (originalAmount == null) return null
            if (currentAmount == null) return null
            val tryTo2Decimal = originalAmount.subtract(currentAmount).toPlainString().tryTo2Decimal()

            // With no price label, the layout matches the physical and virtual prompts: an
            // optional savings clause, then the question.
            if (!superHistoryCheap && !historyCheap && !discountPrice) {
                try {
                    SpanUtils()
                        .run {
                            if (originalAmount > currentAmount) {
                                append("本单为您节省")
                                    .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                                    .append("¥$tryTo2Decimal")
                                    .setForegroundColor(ctx.resources.getCompatColor(R.color.color_F5222D))
                                    .append("，")
                                    .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                            } else {
                                this
                            }
                        }
                        .append("真的要取消支付吗？")
                        .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                        .create()
                } catch (exception: Exception) {
                    "真的要取消支付吗？"
                }
            } else {
                // Builds a label prompt that starts with the limited-time game text. A label and
                // an optional savings clause follow, each led by its own comma.
                SpanUtils()
                    .append("游戏限时")
                    .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                    .run {
                        // superHistoryCheap takes precedence over historyCheap, and both get the
                        // red label. The discount label is used only when neither history flag is
                        // set, and it stays dark.
                        if (superHistoryCheap || historyCheap) {
                            append(
                                if (superHistoryCheap) {
                                    "超史低"
                                } else {
                                    "史低"
                                }
                            )
                                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_F5222D))
                        } else if (discountPrice) {
                            append("超值折扣")
                                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                        } else {
                            this
                        }
                    }

                    .run {
                        // Uses the same strict comparison as the sec-kill prompt. For example, 60
                        // against 60 omits the clause, and the text reads label, comma, question.
                        if (originalAmount > currentAmount) {
                            append("，本单为您节省")
                                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                                .append("¥$tryTo2Decimal")
                                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_F5222D))
                        } else {
                            this
                        }
                    }
                    .append("，真的要取消支付吗？")
                    .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                    .create()
            }
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Prefixes "本单为您节省¥x，" only when there is a real saving. Otherwise it produces just the
     * question, and it returns null on missing amounts or a failure.
     */
    private fun simplePhysicalSkuTip(ctx: Context): CharSequence? {
        return try {
            if (originalAmount == null) return null
            if (currentAmount == null) return null

            val tryTo2Decimal = originalAmount.subtract(currentAmount).toPlainString().tryTo2Decimal()
            SpanUtils()
                .run {
                    // The trailing comma is appended inside this branch, so the no-saving text
                    // starts directly with the question and has no leading comma.
                    if (originalAmount > currentAmount) {
                        append("本单为您节省")
                            .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                            .append("¥$tryTo2Decimal")
                            .setForegroundColor(ctx.resources.getCompatColor(R.color.color_F5222D))
                            .append("，")
                            .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                    } else {
                        this
                    }
                }
                .append("真的要取消支付吗？")
                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                .create()
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Has the same null rules and layout as the physical prompt. For example, 30 against 25 gives
     * a dark savings lead-in, a red ¥ amount formatted from "5", then the dark question.
     */
    private fun simpleVirtualSkuTip(ctx: Context): CharSequence? {
        return try {
            if (originalAmount == null) return null
            if (currentAmount == null) return null
            val tryTo2Decimal = originalAmount.subtract(currentAmount)
                .toPlainString().tryTo2Decimal()
            SpanUtils()
                .run {
                    if (originalAmount > currentAmount) {
                        append("本单为您节省")
                            .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                            .append("¥$tryTo2Decimal")
                            .setForegroundColor(ctx.resources.getCompatColor(R.color.color_F5222D))
                            .append("，")
                            .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                    } else {
                        this
                    }
                }
                .append("真的要取消支付吗？")
                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                .create()
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Needs no amounts, so it never returns null. On a null create result or an exception, it
     * falls back to the plain question.
     */
    private fun obnotroCoinTip(ctx: Context): CharSequence {
        return try {
            SpanUtils()
                .append("真的要取消支付吗？")
                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                .create() ?: "真的要取消支付吗？"
        } catch (exception: Exception) {
            "真的要取消支付吗？"
        }
    }

    /**
     * Builds the same single dark question as the coin scene, with the same plain-text fallback,
     * so a points payment always gets a prompt.
     */
    private fun byPointsPayTip(ctx: Context): CharSequence {
        return try {
            SpanUtils()
                .append("真的要取消支付吗？")
                .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                .create() ?: "真的要取消支付吗？"
        } catch (exception: Exception) {
            "真的要取消支付吗？"
        }
    }
}
