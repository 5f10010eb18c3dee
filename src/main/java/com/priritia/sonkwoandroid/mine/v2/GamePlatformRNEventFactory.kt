/*
 * Factory that returns a new SingleLiveEvent for game-platform RN events on each call, so callers
 * never share an instance.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.bind.event.GamePlatformRNEvent

object GamePlatformRNEventFactory : () -> SingleLiveEvent<GamePlatformRNEvent> {
    override fun invoke(): SingleLiveEvent<GamePlatformRNEvent> {
        return SingleLiveEvent()
    }
}
