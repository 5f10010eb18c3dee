/*
 * Wraps the coupon-info fetch so that any Exception gives the caller null instead of being thrown.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem

/**
 * 获取优惠券信息
 */
suspend fun HomeRecommendViewModelV2.fetchCouponList(): List<CouponInfoConfigBeanItem>? {
    return try {
        fetchCouponInfo()
    } catch (e: Exception) {
        null
    }
}
