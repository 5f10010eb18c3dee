/*
 * Each invocation builds a new SingleLiveEvent whose UI state wraps one PLPItemUIData value, and
 * the object implements the no-argument function type directly.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

internal object OnGameSkuAddedToCartFactory : () -> SingleLiveEvent<UIBizState<PLPItemUIData>> {
    override fun invoke(): SingleLiveEvent<UIBizState<PLPItemUIData>> = SingleLiveEvent()
}
