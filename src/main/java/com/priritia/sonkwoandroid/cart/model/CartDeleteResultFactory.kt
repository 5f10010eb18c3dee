/*
 * Builds a new event holder whose UI state carries a mutable string list, so invocations share
 * nothing.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object CartDeleteResultFactory : () -> SingleLiveEvent<UIBizState<MutableList<String>>> {
    override fun invoke(): SingleLiveEvent<UIBizState<MutableList<String>>> = SingleLiveEvent()
}
