/*
 * Holds the cart's selected coupon state in mutable fields, and builds it from an optimal-coupon
 * result. Its numeric fields come from parsing the result's text, and a parse failure on the
 * coupon id, the post-coupon price or the discount amount produces no bean.
 */
package com.priritia.sonkwoandroid.cart.bean

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import java.math.BigDecimal

/**
 * Unset defaults: optimalPrice starts at -1 and type at 3, a value the mapper never assigns
 * because it picks only 1 or 2.
 */
class IdBean(
    var giftId: Int = 0,
    var couponId: Int = 0,
    var optimalPrice: BigDecimal = (-1.0).toBigDecimal(),
    var price: BigDecimal = 0.0.toBigDecimal(),
    var isFromUser: Boolean = false,
    var isHasTargetCoupon: Boolean = false,
    var area: String = "",
    var type: Int = 3,
    var discountType: String = "",
    var targetCouponValue: BigDecimal = 0.0.toBigDecimal(),
    var minimumOrder: Double = 0.0,
    var needMore: BigDecimal = 0.0.toBigDecimal(),
    var invalidSkuIds: MutableList<Int> = mutableListOf(),
    var currentPrice: BigDecimal = 0.0.toBigDecimal(),
    var couponValue: Double = 0.0,
    var targetCoupon: BigDecimal = 0.0.toBigDecimal(),
    var isMemberCoupon: Boolean = false

) {
    companion object {
        fun mapByOptimalCoupon(
            coupon: CouponSkuCalculator.OptimalCoupon?,
            area: String = "native"
        ): IdBean? {
            // A null coupon or a non-numeric couponId, postCouponPrice or offAmount returns null
            // early, which lets later lines use coupon as non-null; a bad giftPackId only falls
            // back to 0, so "12a" as couponId yields null.
            val idBean = IdBean(
                giftId = coupon?.giftPackId?.toIntOrNull() ?: 0,
                couponId = coupon?.couponId?.toIntOrNull() ?: return null,
                optimalPrice = coupon.postCouponPrice.toBigDecimalOrNull() ?: return null,
                price = coupon.offAmount.toBigDecimalOrNull() ?: return null, // 有多少优惠
                isFromUser = coupon.hasOwn,
                isHasTargetCoupon = false,
                area = area,
                // 1-基本或满减/多买折；2-非基本满减/多买折
                type = if (coupon.hasOwn) 2 else 1,
                discountType = coupon.offValueRateFmt()
            )
            return idBean
        }
    }
}
