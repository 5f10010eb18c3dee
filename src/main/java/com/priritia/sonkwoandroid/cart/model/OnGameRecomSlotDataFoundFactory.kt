/*
 * Each invocation builds a new SingleLiveEvent of Unit with no payload.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.utils.SingleLiveEvent

internal object OnGameRecomSlotDataFoundFactory : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> = SingleLiveEvent()
}
