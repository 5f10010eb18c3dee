/*
 * Supplies a fresh single-delivery live event carrying a UI business state whose payload pairs
 * mall filter groups with a list of UI bean objects.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.mall.v2.MallFilterGroupUIData

internal object MallFiltersEventFactory : () -> SingleLiveEvent<UIBizState<Pair<List<MallFilterGroupUIData>, List<UIBeanObject>>>> {

    override fun invoke(): SingleLiveEvent<UIBizState<Pair<List<MallFilterGroupUIData>, List<UIBeanObject>>>> {
        // Each invocation builds a new event, so two holders never share one.
        return SingleLiveEvent()
    }

}
