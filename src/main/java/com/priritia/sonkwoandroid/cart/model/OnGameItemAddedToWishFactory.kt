/*
 * Each invocation builds a new SingleLiveEvent carrying a UI state around one cart game item
 * wrapper, and the object can be passed anywhere a factory function is expected.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object OnGameItemAddedToWishFactory : () -> SingleLiveEvent<UIBizState<CartGameItemWrapperData>> {
    override fun invoke(): SingleLiveEvent<UIBizState<CartGameItemWrapperData>> = SingleLiveEvent()
}
