/*
 * Function object that builds a new, empty SingleLiveEvent of UIBizState holding an optimal coupon
 * paired with a Boolean.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

/**
 * 购物车礼包自动领取事件初始化
 */
internal object AutoReceiveGiftPackEventInitializer : () -> SingleLiveEvent<UIBizState<Pair<CouponSkuCalculator.OptimalCoupon, Boolean>>> {
    override fun invoke(): SingleLiveEvent<UIBizState<Pair<CouponSkuCalculator.OptimalCoupon, Boolean>>> {
        // Each invocation returns a separate instance; nothing is cached.
        return SingleLiveEvent()
    }
}
