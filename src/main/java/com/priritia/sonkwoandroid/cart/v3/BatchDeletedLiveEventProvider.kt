/*
 * Zero-argument factory object that returns a new SingleLiveEvent carrying a UIBizState of a list
 * of CartGameItemWrapperData on every invocation.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.kit.state.UIBizState

object BatchDeletedLiveEventProvider : () -> SingleLiveEvent<UIBizState<List<CartGameItemWrapperData>>> {
    override fun invoke(): SingleLiveEvent<UIBizState<List<CartGameItemWrapperData>>> {
        return SingleLiveEvent()
    }
}
