/*
 * Supplies a new single-delivery live event whose value is a UI business state wrapping a list of
 * PLPItemUIData entries, one per invocation.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

internal object SkuListEventFactory : () -> SingleLiveEvent<UIBizState<List<PLPItemUIData>>> {

    override fun invoke(): SingleLiveEvent<UIBizState<List<PLPItemUIData>>> {
        return SingleLiveEvent()
    }

}
