/*
 * Copies the optimal coupon result into the coupon fields of PhysicalAllSkuFragment, rounding
 * prices half-up to two decimals, then refreshes the coupon state; when nothing maps, it marks
 * coupons unused with type 3.
 */
package com.priritia.sonkwoandroid.cart.fragment

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.hideLoading
import com.priritia.sonkwoandroid.cart.bean.IdBean
import java.math.BigDecimal

private val couponObserve : PhysicalAllSkuFragment.(CouponSkuCalculator.OptimalCoupon?) -> Unit = {
    val idBean = IdBean.mapByOptimalCoupon(it)
    if (idBean != null){
        isDiscount = idBean.discountType != ""
        // Half-up rounding to two places turns a price of 12.345 into "12.35".
        couponPrice = idBean.price.setScale(2,BigDecimal.ROUND_HALF_UP).toString()
        area = idBean.area
        optimalPrice = idBean.optimalPrice.setScale(2,BigDecimal.ROUND_HALF_UP)
        isFromUser = idBean.isFromUser
        if (!idBean.isFromUser){
            // giftId changes only for coupons not from the user; otherwise the previous value
            // stays.
            giftId = idBean.giftId
        }
        couponId = idBean.couponId
        couponType = idBean.type
        isUseCoupon = couponType != 3
        setCouponState(couponType)
        hideLoading(1.0)
    }else{
        isUseCoupon = false
        couponType = 3
        setCouponState(couponType)
    }
}
