/*
 * This follows the same pattern as the single-item wish factory, but the event's UI state wraps a
 * list of cart game item wrappers, so one emission can cover several items.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object OnGameItemBatchDeletedFactory : () -> SingleLiveEvent<UIBizState<List<CartGameItemWrapperData>>> {
    override fun invoke(): SingleLiveEvent<UIBizState<List<CartGameItemWrapperData>>> = SingleLiveEvent()
}
