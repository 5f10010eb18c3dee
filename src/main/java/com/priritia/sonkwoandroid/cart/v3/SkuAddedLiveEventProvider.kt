/*
 * Zero-argument factory object that returns a new SingleLiveEvent of UIBizState wrapping a
 * PLPItemUIData each time it is invoked.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

object SkuAddedLiveEventProvider : () -> SingleLiveEvent<UIBizState<PLPItemUIData>> {
    override fun invoke(): SingleLiveEvent<UIBizState<PLPItemUIData>> {
        return SingleLiveEvent()
    }
}
