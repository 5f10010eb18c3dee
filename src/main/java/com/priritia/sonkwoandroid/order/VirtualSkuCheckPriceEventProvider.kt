/*
 * Factory function that returns a new SingleLiveEvent for UIBizState<Unit> values; no instance is
 * cached between calls.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object VirtualSkuCheckPriceEventProvider :
    () -> SingleLiveEvent<UIBizState<Unit>> {
    override fun invoke(): SingleLiveEvent<UIBizState<Unit>> = SingleLiveEvent()
}
