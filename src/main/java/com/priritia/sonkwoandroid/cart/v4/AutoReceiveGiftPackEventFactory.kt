package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

/**
 * 自动领取礼包事件工厂
 *
 * 用于创建自动领取礼包事件
 */
internal val AutoReceiveGiftPackEventFactory = {
    SingleLiveEvent<UIBizState<Pair<CouponSkuCalculator.OptimalCoupon, Boolean>>>()
}
