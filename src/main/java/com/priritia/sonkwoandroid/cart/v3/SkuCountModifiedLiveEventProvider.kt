/*
 * Zero-argument factory that constructs a separate SingleLiveEvent carrying a UIBizState of
 * PLPItemUIData per call, the same event type as SkuAddedLiveEventProvider.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

object SkuCountModifiedLiveEventProvider : () -> SingleLiveEvent<UIBizState<PLPItemUIData>> {
    override fun invoke(): SingleLiveEvent<UIBizState<PLPItemUIData>> {
        return SingleLiveEvent()
    }
}
