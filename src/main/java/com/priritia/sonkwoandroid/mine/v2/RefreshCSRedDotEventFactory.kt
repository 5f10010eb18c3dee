/*
 * Factory that returns a new payload-free SingleLiveEvent on each call, so no instance is shared.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.utils.SingleLiveEvent

object RefreshCSRedDotEventFactory : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> {
        return SingleLiveEvent()
    }
}
