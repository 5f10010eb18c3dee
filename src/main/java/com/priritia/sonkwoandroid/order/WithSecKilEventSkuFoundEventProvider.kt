/*
 * Factory function that produces a fresh SingleLiveEvent for PLPItemUIData lists; the object keeps
 * no state, so every call is independent.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

internal object WithSecKilEventSkuFoundEventProvider :
    () -> SingleLiveEvent<List<PLPItemUIData>> {
    override fun invoke(): SingleLiveEvent<List<PLPItemUIData>> = SingleLiveEvent()
}
