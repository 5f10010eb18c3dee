/*
 * Creates a new, empty SingleLiveEvent whose value pairs two lists of
 * CouponSkuCalculator.OptimalCoupon, returning a separate instance on every invocation.
 */
package com.priritia.sonkwoandroid.main.model

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.utils.SingleLiveEvent
import kotlin.Pair

private object CouponPushTipEventInitializer :
    () -> SingleLiveEvent<Pair<List<CouponSkuCalculator.OptimalCoupon>, List<CouponSkuCalculator.OptimalCoupon>>> {
    override fun invoke(): SingleLiveEvent<Pair<List<CouponSkuCalculator.OptimalCoupon>, List<CouponSkuCalculator.OptimalCoupon>>> {
        return SingleLiveEvent()
    }
}
