/*
 * A lambda that returns a new SingleLiveEvent of UIBizState<Unit> each time it is invoked.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

private val BatchAddCartEventFactory = { SingleLiveEvent<UIBizState<Unit>>() }
