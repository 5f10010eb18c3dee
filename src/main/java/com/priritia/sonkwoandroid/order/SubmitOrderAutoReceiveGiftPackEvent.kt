/*
 * A callable object whose every invocation creates a new SingleLiveEvent carrying UI state for an
 * optimal coupon paired with a Boolean flag.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import kotlin.Pair

internal object SubmitOrderAutoReceiveGiftPackEvent : () -> SingleLiveEvent<UIBizState<Pair<CouponSkuCalculator.OptimalCoupon, Boolean>>> {
    override fun invoke(): SingleLiveEvent<UIBizState<Pair<CouponSkuCalculator.OptimalCoupon, Boolean>>> = SingleLiveEvent()
}
