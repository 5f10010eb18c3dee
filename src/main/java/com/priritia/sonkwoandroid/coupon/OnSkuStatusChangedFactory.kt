/*
 * Supplies a new single-delivery live event that carries a list of PLPItemUIData entries each time
 * it is invoked.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

internal object OnSkuStatusChangedFactory : () -> SingleLiveEvent<List<PLPItemUIData>> {

    override fun invoke(): SingleLiveEvent<List<PLPItemUIData>> {
        return SingleLiveEvent()
    }

}
