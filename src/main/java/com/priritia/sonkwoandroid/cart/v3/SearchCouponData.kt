/*
 * Runs model.geSearchCouponInfo on CartViewModelV3 and returns whatever that call returns.
 */
package com.priritia.sonkwoandroid.cart.v3

/**
 * 动作：获取优惠券信息
 */
internal fun CartViewModelV3.searchCouponData() = run {
    model.geSearchCouponInfo()
}
