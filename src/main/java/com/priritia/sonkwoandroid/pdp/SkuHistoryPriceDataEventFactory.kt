/*
 * Supplies a fresh one-shot event carrying a Boolean result.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

val SkuHistoryPriceDataEventFactory = fun() = SingleLiveEvent<UIBizState<Boolean>>()
