/*
 * Zero-argument factory object that builds a new SingleLiveEvent carrying a UIBizState of a single
 * CartGameItemWrapperData whenever it is invoked.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.kit.state.UIBizState

object WishAddedLiveEventProvider : () -> SingleLiveEvent<UIBizState<CartGameItemWrapperData>> {
    override fun invoke(): SingleLiveEvent<UIBizState<CartGameItemWrapperData>> {
        return SingleLiveEvent()
    }
}
