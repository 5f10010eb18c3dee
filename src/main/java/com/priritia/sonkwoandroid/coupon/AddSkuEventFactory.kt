/*
 * A lambda that creates a new SingleLiveEvent of UIBizState<Unit> on each call.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

private val AddSkuEventFactory = { SingleLiveEvent<UIBizState<Unit>>() }
