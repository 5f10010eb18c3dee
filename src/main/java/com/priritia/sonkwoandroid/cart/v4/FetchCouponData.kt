/*
 * Suspend extension on CartViewModelV4 that only delegates the coupon lookup to its model.
 */
package com.priritia.sonkwoandroid.cart.v4

/**
 * 获取搜索优惠券信息
 */
internal suspend fun CartViewModelV4.fetchCouponData() {
    model.geSearchCouponInfo()
}
