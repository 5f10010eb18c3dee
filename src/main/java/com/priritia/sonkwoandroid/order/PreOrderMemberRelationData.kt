/*
 * Holds a pre-order's membership flags and points balance, and works out how many points the order
 * may spend and how much money they deduct. maxUsablePoints takes the smaller of the positive
 * balance and the order cap, then rounds it down to a whole multiple of pointsPerCent.
 * pointUsageOptionList passes that value and calcDeductionAmountByGivenPoints to
 * PreOrderPointUsageOption.buildOptionList, and preselects the fixed-amount option.
 * syncSelectionByOption later copies the chosen option's points, rounded down the same way, into
 * selectUsagePoints. The list is lazy, so it reflects the fields as they were on first access
 * only.
 */
package com.priritia.sonkwoandroid.order

import java.math.BigDecimal
import java.math.RoundingMode

class PreOrderMemberRelationData(
    val isMember: Boolean,
    val needMemberConfirm: Boolean,
    val pointsPerCent: Int, // 每 xx 果冻抵扣 1 分
    /**
     * 会员领取卡信息时返回的果冻余额 ,需要和[orderSkuMaxUsablePoints 订单可用果冻]比较和抵扣规则进行矫正
     */
    var userPointBalance: Int?,
    /**
     * 订单在果冻使用的比例下最高可用果冻<p>
     * 注意：
     * <p>1.算出来的值 仍然要根据抵扣比例进行矫正得到选择的果冻规则
     * <p>
     * 2.同理，最高可用果冻不能大于[userPointBalance]用户拥有的果冻
     * <p>
     * 3.根据抵扣比例折算抵扣的果冻数int，一旦不够比例，绝对是抵扣为0
     */
    var orderSkuMaxUsablePoints: Int,
) {

    /**
     * Divisor that turns the whole cents from points into yuan.
     */
    private val centToYuan by lazy {
        BigDecimal.valueOf(100)
    }

    /*
    *  果冻使用方式预选列表，默认选中固有果冻选项
    * */
    val pointUsageOptionList by lazy {
        // The list is null when the balance is null or not positive, when the order cap is not
        // positive, or when pointsPerCent is not positive.
        val userOwnerPointsAmount = userPointBalance
        val currentUserHasPointBalance = userOwnerPointsAmount?.let {
            it > 0
        } ?: false
        if (!currentUserHasPointBalance) {
            return@lazy null
        }
        val currentOrderSupportPointFactor = orderSkuMaxUsablePoints > 0
        if (!currentOrderSupportPointFactor) {
            return@lazy null
        }
        pointsPerCent.takeIf {
            it > 0
        } ?: return@lazy null
        // Rounding can still yield 0: a balance of 50 with pointsPerCent 100 gives 0, so no list
        // is built.
        val maxSupportPointUsage = maxUsablePoints.takeIf {
            it > 0
        } ?: return@lazy null
        val options = PreOrderPointUsageOption.buildOptionList(maxSupportPointUsage, ::calcDeductionAmountByGivenPoints)

        // The fixed-amount option is selected by default.
        options.firstOrNull {
            it.limitedUsage
        }?.apply {
            isSelected = true
        }
        options
    }

    /**
     * 最高可用果冻
     * ![PreOrderMemberRelationData.userPointBalance],![PreOrderMemberRelationData.orderSkuMaxUsablePoints]都要>0
     * 最高果冻在经过订单支持抵扣以及抵扣规则的刚性值修正才是最终的最大值
     */
    val maxUsablePoints: Int
        get() {
            // A cap or balance that is not positive counts as 0. For example, balance 1250, cap
            // 1800 and pointsPerCent 100 give min 1250, which rounds down to 1200.
            val orderSkuMaxUsablePoints = orderSkuMaxUsablePoints.takeIf {
                it > 0
            } ?: 0

            val userOwnerPoints = userPointBalance?.takeIf { it > 0 } ?: 0
            val result = userOwnerPoints.coerceAtMost(orderSkuMaxUsablePoints)
            return tryFixToDeductionFactorValueWithGivenPoints(result)
        }

    fun calcMaxDeductionAmountByPoints(): BigDecimal? {
        // Non-members get no deduction, whatever their points.
        if (!isMember) return null
        return calcDeductionAmountByGivenPoints(maxUsablePoints)
    }

    /*
    * 使用指定果冻对应的可抵扣的金额
    * */
    fun calcDeductionAmountByGivenPoints(givenPoints: Int): BigDecimal? {
        val pointsPerCent = pointsPerCent.takeIf {
            it > 0
        }?.toBigDecimal() ?: return null
        // Too few points for even one cent gives null, not zero.
        if (givenPoints < this@PreOrderMemberRelationData.pointsPerCent) {
            return null
        }
        val correctGivenPoints = givenPoints
        // For example, 1250 points at 100 per cent gives 12 cents, since the remainder is dropped,
        // and then 0.12 yuan.
        val givenPointsDistance = correctGivenPoints.toBigDecimal()
            .divide(pointsPerCent,
                0, RoundingMode.DOWN) // 果冻转换成的 cent 精度是0

        // cent 必须转成 yuan才能返回
        val cent: BigDecimal = givenPointsDistance.divide(centToYuan)

        return cent
    }

    /**
     * Rounds down to a multiple of pointsPerCent: 1250 % 100 = 50, which gives 1200. Values of
     * zero or less, and a missing ratio, pass through unchanged.
     */
    fun tryFixToDeductionFactorValueWithGivenPoints(givenPoints: Int): Int {
        if (givenPoints <= 0) {
            return givenPoints
        }
        // 如果没有抵扣规则就不需要修正了，就直接使用给的果冻就可以了
        if (pointsPerCent <= 0) return givenPoints
        // 最大可用果冻必须是满足抵扣规则的整个果冻才能用于抵扣
        var value = givenPoints % pointsPerCent
        // 尝试矫正到整数能
        value = givenPoints - value
        return value
    }

    /**
     * 由果冻选项反对选中的果冻值，要遵循抵扣比例
     */
    var selectUsagePoints: Int = 0

    /**
     * A non-positive ratio or non-positive option points clear the selection to 0.
     */
    fun syncSelectionByOption(option: PreOrderPointUsageOption) {
        if (pointsPerCent <= 0) {
            selectUsagePoints = 0
            return
        }
        val exportPoints = option.exportOptionUsagePoints.takeIf {
            it > 0
        }
        if (exportPoints == null) {
            selectUsagePoints = 0
            return
        }
        // For example, 150 at a ratio of 100 gives 100. The custom option's inputCount is
        // rewritten so that its input shows the corrected amount.
        val fixedUsagePoints = exportPoints - exportPoints % pointsPerCent
        selectUsagePoints = fixedUsagePoints
        if (option.customize && option.inputCount != selectUsagePoints) {
            option.inputCount = selectUsagePoints
        }
    }

    fun isAvailableMember() = !needMemberConfirm && isMember

    // 需重新确认会员身份
    fun isNeedConfirmMember() = needMemberConfirm && isMember

    /**
     * After a reset, maxUsablePoints returns 0 because a negative cap counts as 0. A list that was
     * already built stays cached.
     */
    fun resetPointRelationUse() {
        orderSkuMaxUsablePoints = -1
        selectUsagePoints = -1
    }

}
