/*
 * Factory lambda: each call creates a new SingleLiveEvent carrying a list of cart game items.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData

internal val OnSkuStatusChangedLiveEvent =
    { SingleLiveEvent<List<CartGameItemWrapperData>>() }
