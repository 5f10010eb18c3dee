/*
 * Each call creates a new event holder carrying UIBizState of ToCashPurchaseBean.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal val cashPurchaseEventProvider = { SingleLiveEvent<UIBizState<ToCashPurchaseBean>>() }
