/*
 * Each invocation builds a separate event holder for a UI state that carries an OptimalCoupon
 * paired with a Boolean, so callers never share one instance.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object AutoReceiveGiftPackEventFactory :
    () -> SingleLiveEvent<UIBizState<Pair<CouponSkuCalculator.OptimalCoupon, Boolean>>> {
    override fun invoke(): SingleLiveEvent<UIBizState<Pair<CouponSkuCalculator.OptimalCoupon, Boolean>>> {
        return SingleLiveEvent()
    }
}
