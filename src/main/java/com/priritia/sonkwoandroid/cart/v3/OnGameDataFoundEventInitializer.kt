/*
 * Function object that returns a fresh SingleLiveEvent of Unit on each invocation.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.utils.SingleLiveEvent

internal object OnGameDataFoundEventInitializer : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> {
        return SingleLiveEvent()
    }
}
