/*
 * Factory lambda: each call creates a new SingleLiveEvent carrying a UIBizState that wraps a list
 * of cart game items.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal val OnGameItemBatchDeletedLiveEvent =
    { SingleLiveEvent<UIBizState<List<CartGameItemWrapperData>>>() }
