/*
 * Each invocation builds a new SingleLiveEvent whose UI state carries Unit, so only the state
 * itself matters, not a payload.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object WishActionResultFactory : () -> SingleLiveEvent<UIBizState<Unit>> {
    override fun invoke(): SingleLiveEvent<UIBizState<Unit>> = SingleLiveEvent()
}
