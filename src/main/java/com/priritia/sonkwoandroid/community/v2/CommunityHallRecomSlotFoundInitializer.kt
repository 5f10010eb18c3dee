/*
 * Creates a new SingleLiveEvent carrying Unit each time this factory object is invoked.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.utils.SingleLiveEvent

object CommunityHallRecomSlotFoundInitializer : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> {
        return SingleLiveEvent()
    }
}
