/*
 * Each invocation builds a new SingleLiveEvent of Unit, so it carries no payload.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.utils.SingleLiveEvent

internal object OnDataUpdatedFactory : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> = SingleLiveEvent()
}
