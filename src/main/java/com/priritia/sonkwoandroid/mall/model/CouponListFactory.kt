/*
 * Produces a new, empty mutable list of coupon config items on each call.
 */
package com.priritia.sonkwoandroid.mall.model

import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem

private object CouponListFactory {
    operator fun invoke()= mutableListOf<CouponInfoConfigBeanItem>()

}
