/*
 * Factory that returns a new Boolean-carrying SingleLiveEvent on each call, never a shared one.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.utils.SingleLiveEvent

object SubChangeUpdateEventFactory : () -> SingleLiveEvent<Boolean> {
    override fun invoke(): SingleLiveEvent<Boolean> {
        return SingleLiveEvent()
    }
}
