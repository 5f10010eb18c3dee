/*
 * Models one entry in the points-usage choice list, in one of three modes set by the flags nonUse,
 * customize and limitedUsage. buildOptionList creates one option of each mode in a fixed order,
 * with the last two sharing the caller's deduction function. Each option gives its label, its
 * deduction amount as a string and the points it commits. When several flags are set, nonUse wins,
 * then customize, then limitedUsage. inputCount is mutable and belongs to the custom option:
 * exportOptionUsagePoints reads it, and PreOrderMemberRelationData.syncSelectionByOption may
 * overwrite it.
 */
package com.priritia.sonkwoandroid.order

import android.content.Context
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import java.math.BigDecimal

/*

果冻可以使用情况三种
1. 不使用果冻


2. 固有果冻只有一个


3. 自定义使用的果冻数量

 */
class PreOrderPointUsageOption(
    val nonUse: Boolean = false,
    val customize: Boolean = false,
    val limitedUsage: Boolean = false,
    var inputCount: Int = 0,
    val fixedPointUsageCount: Int = 0,
    val pointDeductionAmountGetter: ((Int) -> BigDecimal?)? = null,
) : UIBeanObject() {

    /**
     * Labels are chosen by flag precedence. An option with no flag set gets an empty label.
     */
    fun displayText(ctx: Context): CharSequence =
        when {
            nonUse -> {
                "暂不使用果豆"
            }
            customize -> {
                "自定义使用果豆数量"
            }
            // The fixed option shows the deduction for its whole point count. If the getter is
            // absent or returns null, for example because the points are below one cent's worth,
            // the label is empty.
            limitedUsage -> {
                val totalPoints = fixedPointUsageCount
                // 固有果冻数量的可抵扣金额
                val deductionAmount = pointDeductionAmountGetter?.invoke(totalPoints)
                // "抵扣 ¥1 最高可使用100果冻"
                deductionAmount?.toPlainString()?.tryTo2Decimal()?.let {
                    // The label is built as styled spans. If building it throws, the same words
                    // are returned as plain text.
                    try {
                        val text = SpanUtils()
                            .append("抵扣")
                            .setForegroundColor(ctx.resources.getCompatColor(R.color.color_585865))
                            .append(" ¥${it} ")
                            .setBold()
                            .setForegroundColor(ctx.resources.getCompatColor(R.color.color_ED7C48))
                            .append("最高可使用")
                            .setForegroundColor(ctx.resources.getCompatColor(R.color.color_585865))
                            .append(" $totalPoints ")
                            .setBold()
                            .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                            .append("果豆")
                            .setForegroundColor(ctx.resources.getCompatColor(R.color.color_585865))
                            .create()
                        text
                    } catch (e: Exception) {
                        "抵扣 ¥${it} 最高可使用 $totalPoints 果豆"
                    }
                } ?: ""
            }
            else -> ""
        }

    /**
     * With no amount available, the custom option shows "0.00" but the fixed option shows an empty
     * string.
     */
    val displayDeductionAmount: String get() {
        return when {
            nonUse -> {
                ""
            }
            customize -> {
                // The amount follows whatever inputCount currently holds, so it changes as the
                // user types.
                pointDeductionAmountGetter?.invoke(inputCount)?.toPlainString()?.tryTo2Decimal()?:"0.00"
            }
            limitedUsage -> {
                pointDeductionAmountGetter?.invoke(fixedPointUsageCount)?.toPlainString()?.tryTo2Decimal() ?: ""
            }
            else -> {
                "0.00"
            }
        }
    }

    /**
     * The points the option commits to: 0 for non-use or no flag, the typed count for custom, and
     * the preset count for fixed.
     */
    val exportOptionUsagePoints:Int
        get() = when {
            nonUse -> {
                0
            }
            customize -> {
                inputCount
            }
            limitedUsage -> {
                fixedPointUsageCount
            }
            else -> {
                0
            }
        }

    /**
     * Clears only the typed count. The mode flags and the fixed count stay as they were.
     */
    fun resetInputCount() {
        this.inputCount = 0
    }

    companion object {
        /**
         * maxUsablePoints 最大可使用果冻，内部已经经过抵扣系数矫正得出【抵扣系数矫正】
         */
        fun buildOptionList(
            maxUsablePoints: Int,
            pointDeductionAmountGetter: (Int) -> BigDecimal?,
        ): List<PreOrderPointUsageOption> {
            // The order matters: non-use comes first, then the fixed amount, then custom.
            // PreOrderMemberRelationData preselects the first option with limitedUsage.
            val options = mutableListOf<PreOrderPointUsageOption>()
            // 暂不使用
            val nonUse = PreOrderPointUsageOption(nonUse = true)
            options.add(nonUse)
            // 固有果冻
            val limitedUsage = PreOrderPointUsageOption(
                limitedUsage = true,
                fixedPointUsageCount = maxUsablePoints,
                pointDeductionAmountGetter = pointDeductionAmountGetter
            )
            options.add(limitedUsage)
            // 自定义
            val customize = PreOrderPointUsageOption(
                customize = true,
                pointDeductionAmountGetter = pointDeductionAmountGetter,
            )
            options.add(customize)

            return options
        }
    }
}
