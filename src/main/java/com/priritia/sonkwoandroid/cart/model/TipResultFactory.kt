/*
 * Each invocation builds a new SingleLiveEvent whose UI state carries a String payload.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object TipResultFactory : () -> SingleLiveEvent<UIBizState<String>> {
    override fun invoke(): SingleLiveEvent<UIBizState<String>> = SingleLiveEvent()
}
