/*
 * Factory lambda: each call creates a new SingleLiveEvent carrying a UIBizState for one PLP item.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

internal val OnGameSkuAddedToCartLiveEvent = { SingleLiveEvent<UIBizState<PLPItemUIData>>() }
