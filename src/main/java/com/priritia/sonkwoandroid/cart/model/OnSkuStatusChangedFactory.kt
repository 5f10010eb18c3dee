/*
 * Each invocation builds a new SingleLiveEvent carrying a plain list of cart game item wrappers,
 * with no UI state wrapper around it.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData

internal object OnSkuStatusChangedFactory : () -> SingleLiveEvent<List<CartGameItemWrapperData>> {
    override fun invoke(): SingleLiveEvent<List<CartGameItemWrapperData>> = SingleLiveEvent()
}
