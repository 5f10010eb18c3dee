/*
 * Each call builds a separate event holder whose UIBizState carries an optional optimal coupon
 * paired with a Boolean flag.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import kotlin.Pair

internal val autoReceiveGiftPackEventProvider = { SingleLiveEvent<UIBizState<Pair<CouponSkuCalculator.OptimalCoupon?, Boolean>>>() }
