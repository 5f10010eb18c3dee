/*
 * Each invocation builds a new, payload-free SingleLiveEvent of Unit.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.utils.SingleLiveEvent

internal object OnGameDataFoundFactory : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> = SingleLiveEvent()
}
