/*
 * Supplies a fresh one-shot event carrying an optimal coupon from CouponSkuCalculator.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

val ToPieceTargetCouponEventFactory = fun() = SingleLiveEvent<UIBizState<CouponSkuCalculator.OptimalCoupon>>()
