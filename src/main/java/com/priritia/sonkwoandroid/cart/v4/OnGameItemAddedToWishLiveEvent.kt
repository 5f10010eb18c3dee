/*
 * Factory lambda: each call creates a new SingleLiveEvent carrying a UIBizState that wraps one
 * cart game item.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal val OnGameItemAddedToWishLiveEvent =
    { SingleLiveEvent<UIBizState<CartGameItemWrapperData>>() }
