/*
 * Turns a product's price, coupon and reward-point data into the display strings and offer items
 * of the product page. Instances come from mapFromGameSkuDetail, and every value is recomputed
 * from the raw strings each time a getter is read; nothing is cached. The chain runs from parsed
 * amounts (discountOffAmount, couponOffAmount, resultAmount) to display strings, then to
 * hasPriceOffDetailShow. buildOuterDisplayOffItemList combines the validity flags with login state
 * into an ordered item list.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QueryRewardPointBySkuResponse
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.tryTo2Decimal
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.pdp.PDPBizDataV2
import java.math.BigDecimal

/**
 * PDP UI
 */

class SkuOffInfoUIData constructor(
    val currentCoupon: CouponSkuCalculator.OptimalCoupon?,
    val pieceTargetCoupon: CouponSkuCalculator.OptimalCoupon?,
    val salePrice: String?,
    val listPrice: String?,
    val supportPointsDeduction: Boolean,
    val pointsBackBySku: String?,
    val pointsBackBySkuMulti: Double? = null,
    val memberGrowthMulti: Double? = null,
    var syncWithLogin: Boolean
) {
    /**
     * A missing multiplier or one of 1.0 or less counts as no boost.
     */
    val hasValidMemberGrowthMulti: Boolean
        get() = memberGrowthMulti != null && memberGrowthMulti > 1.0

    val fmtGrowthValueMulti: String?
        get() = if (hasValidMemberGrowthMulti && memberGrowthMulti != null) {
            val t = memberGrowthMulti
            val l = t.toLong()
            // A whole multiplier drops its fraction: 2.0 gives "2倍", 1.5 gives "1.5倍".
            if (t == l.toDouble()) {
                "${l}倍"
            } else {
                "${t}倍"
            }
        } else null

    /**
     * A blank, unparsable or non-positive value counts as absent: "0" gives false, "10" gives
     * true.
     */
    val hasValidPointsBackBySku: Boolean
        get() = pointsBackBySku?.toDoubleOrNull()?.let { it > 0.0 } ?: false

    val hasValidPointsBackMulti: Boolean
        get() = pointsBackBySkuMulti != null && pointsBackBySkuMulti > 1.0

    /**
     * Formats like fmtGrowthValueMulti and is null when the rate is missing or 1.0 or less.
     */
    val fmtPointsBackMulti: String?
        get() = pointsBackBySkuMulti?.toDouble()?.let {
            val t = if (hasValidPointsBackMulti) it else null
            t?.let { tt ->
                val l = tt.toLong()
                if (tt == l.toDouble()) "${l}倍" else "${tt}倍"
            }
        }

    val saleAmount: BigDecimal?
        get() = salePrice?.toBigDecimalOrNull()

    val discountOffAmount: BigDecimal?
        get() {
            if (salePrice == null) return null
            val saleD = salePrice.toDoubleOrNull() ?: return null
            if (listPrice == null) return null
            val listD = listPrice.toDoubleOrNull() ?: return null
            // Only a list price strictly above the sale price gives an amount. For example list
            // "100" and sale "79.9" give 20.1, while equal prices give null. Building each
            // BigDecimal from the Double's text keeps decimal digits such as 79.9 exact.
            return if (listD > saleD) {
                val listPriceDecimal = BigDecimal(listD.toString())
                val discountOffAmount = listPriceDecimal.subtract(BigDecimal(saleD.toString()))
                discountOffAmount
            } else {
                null
            }
        }

    val couponOffAmount: BigDecimal?
        get() = currentCoupon?.offAmount?.toBigDecimalOrNull()

    /**
     * Sale price minus coupon reduction, with a missing coupon subtracting 0. A negative result is
     * clamped to 0, so sale 30 with coupon 50 gives 0 and sale 80 with coupon 10 gives 70. The
     * result is null only when the sale price is missing or unparsable.
     */
    val resultAmount: BigDecimal?
        get() {
            val saleAmount = saleAmount ?: return null
            val couponOffAmount = couponOffAmount
            return saleAmount.subtract(couponOffAmount ?: BigDecimal(0.0.toString()))
                .let { if (it >= BigDecimal(0.0.toString())) it else null }
                ?: BigDecimal(0.0.toString())
        }

    /**
     * Uses the coupon's own toUseContinueAmount first. Otherwise it is threshold minus sale price:
     * threshold 100 with sale 80 gives 20, and a threshold already met gives null.
     */
    val pieceCouponContinueAmount: BigDecimal?
        get() {
            pieceTargetCoupon?.toUseContinueAmount?.let { return it }
            val saleAmount = saleAmount ?: return null
            pieceTargetCoupon?.thresholdPrice?.toBigDecimalOrNull()?.let {
                val remain = it.subtract(saleAmount)
                return if (remain > BigDecimal(0.0.toString())) remain else null
            }
            return null
        }

    val hasDiscountPrice: Boolean get() = discountOffAmount != null

    /**
     * Requires both a final and an original price, plus at least one reduction, either a
     * list-price discount or a coupon.
     */
    val hasPriceOffDetailShow: Boolean
        get() = !displayResultPrice.isNullOrBlank()
            && !displayOriginalPrice.isNullOrBlank()
            && (!displayDiscountOffPrice.isNullOrBlank()
            || !displayCouponOffPrice.isNullOrBlank()
            )

    /**
     * Unlike the item list, this check ignores login state.
     */
    val hasMoreOffInfoShow: Boolean
        get() =
            hasValidMemberGrowthMulti
                    || hasValidPointsBackBySku
                    || supportPointsDeduction


    /**
     * Which optional fields are filled depends on itemKind; the rest stay null.
     */
    class OffItem constructor(
        val itemKind: OffItemKind,
        val currentCoupon: CouponSkuCalculator.OptimalCoupon? = null,
        val pieceTargetCoupon: CouponSkuCalculator.OptimalCoupon? = null,
        val pointsBack: String? = null,
        val memberGrowthMulti: String? = null,
        val pointsBackMulti: String? = null,
    )

    enum class OffItemKind {
        COUPON_PIECE_TARGET_WITH_CURRENT,
        COUPON_PIECE_TARGET_ONLY,
        COUPON_CURRENT_ONLY,
        MEMBER_GROWTH_MULTIPLIER,
        POINTS_BACK,
        PRICE_DISCOUNT,
        POINTS_DEDUCTION
    }

    /**
     * Items come in a fixed order: coupon, growth multiplier, points back, price discount, points
     * deduction. The first three appear only when logged in. An empty result is returned as null.
     */
    fun buildOuterDisplayOffItemList(isLogin: Boolean): List<OffItem>? {
        val list = arrayListOf<OffItem>()

        if (isLogin) {
            // At most one coupon item is added: the combined kind when both coupons exist, the
            // matching single kind when one exists, and none when neither does.
            val oneItem = if (currentCoupon != null && pieceTargetCoupon != null) {
                OffItem(
                    itemKind = OffItemKind.COUPON_PIECE_TARGET_WITH_CURRENT,
                    currentCoupon,
                    pieceTargetCoupon
                )
            } else if (currentCoupon != null && pieceTargetCoupon == null) {
                OffItem(
                    itemKind = OffItemKind.COUPON_CURRENT_ONLY,
                    currentCoupon = currentCoupon
                )
            } else if (pieceTargetCoupon != null && currentCoupon == null) {
                OffItem(
                    itemKind = OffItemKind.COUPON_PIECE_TARGET_ONLY,
                    pieceTargetCoupon = pieceTargetCoupon
                )
            } else null
            oneItem?.let { list.add(it) }
        }

        if (isLogin && fmtGrowthValueMulti != null) list.add(
            OffItem(
                itemKind = OffItemKind.MEMBER_GROWTH_MULTIPLIER,
                memberGrowthMulti = fmtGrowthValueMulti
            )
        )

        if (isLogin && hasValidPointsBackBySku) list.add(
            OffItem(
                itemKind = OffItemKind.POINTS_BACK,
                pointsBack = pointsBackBySku,
                pointsBackMulti = fmtPointsBackMulti
            )
        )

        // Price discount and points deduction show regardless of login.
        if (hasDiscountPrice) list.add(OffItem(itemKind = OffItemKind.PRICE_DISCOUNT))

        if (supportPointsDeduction) list.add(OffItem(itemKind = OffItemKind.POINTS_DEDUCTION))

        return list.takeIf { it.isNotEmpty() }
    }

    // region simple display calculate

    val displayResultPrice: String?
        get() = resultAmount?.let { it.toPlainString()?.tryTo2Decimal() }

    /**
     * 仅展示可解析为数字的原价
     */
    val displayOriginalPrice: String?
        get() = listPrice?.let { it.toDoubleOrNull()?.let { _ -> it.tryTo2Decimal() } }

    val displayDiscountOffPrice: String?
        get() = discountOffAmount?.let { it.toPlainString()?.tryTo2Decimal() }
    /**
     * When CombinedPriceView gives no rate string, this is null; otherwise the rate is prefixed
     * with the "超值折扣" label and a line break.
     */
    val displayDiscountOffContent: String?
        get() = CombinedPriceView.calcDiscountRateFmtStr(
            priceStr = salePrice,
            linePriceStr = listPrice
        )?.let { "超值折扣\n$it" }

    val hasCurrentCouponShow: Boolean get() = currentCoupon != null
    val hasPieceTargetCouponShow: Boolean get() = pieceTargetCoupon != null

    val displayCouponOffPrice: String?
        get() = currentCoupon?.offAmount?.let { it.tryTo2Decimal() }

    val displayCouponOffContent: String?
        get() = currentCoupon?.let {
            // A threshold-free coupon shows its type and value, such as "优惠券-10". Otherwise it
            // shows the type, "满", a line break, then threshold-value.
            if (currentCoupon.isThresholdFreeCoupon) {
                val priceDisplay = currentCoupon.displayCouponValueSimplify(currencySymbol = "")
                val couponTypeDisplay =
                    if (currentCoupon.isMemberCoupon) "会员券" else "优惠券"
                priceDisplay?.let { "$couponTypeDisplay-$priceDisplay" }
            } else {
                val thresholdDisplay = currentCoupon.displayThresholdAmountSimplify(fmtSymbol = "")
                val couponTypeDisplay =
                    if (currentCoupon.isMemberCoupon) "会员券" else "优惠券"
                val priceDisplay = currentCoupon.displayCouponValueSimplify(currencySymbol = "")

                // If either piece is missing, the whole content is null rather than a partial
                // string.
                val notNullCheck = thresholdDisplay != null && priceDisplay != null
                val finalDisplay =
                    if (notNullCheck) "$couponTypeDisplay" + "满" + "\n" + "$thresholdDisplay-$priceDisplay" else null
                finalDisplay
            }
        }

    companion object {
        /**
         * 选填默认值，非空安全
         */
        fun mapFromGameSkuDetail(
            bizData: PDPBizDataV2,
            rewardPointData: QueryRewardPointBySkuResponse?,
            withLoginState: Boolean
        ): SkuOffInfoUIData {
            // A blank rewardPoint becomes null, so hasValidPointsBackBySku is false. Unparsable
            // rate strings become null multipliers and hide their items.
            return SkuOffInfoUIData(
                currentCoupon = bizData.optimalCoupon,
                pieceTargetCoupon = bizData.pieceTargetCoupon,
                salePrice = bizData.optSalePrice,
                listPrice = bizData.listPrice,
                supportPointsDeduction = bizData.pointsDeductionEnabled,
                pointsBackBySku = rewardPointData?.rewardPoint?.takeIf { it.isNotBlank() },
                pointsBackBySkuMulti = rewardPointData?.skuRewardPointRate?.toDoubleOrNull(),
                memberGrowthMulti = rewardPointData?.vipLevelUpRate?.toDoubleOrNull(),
                syncWithLogin = withLoginState
            )
        }
    }
}
