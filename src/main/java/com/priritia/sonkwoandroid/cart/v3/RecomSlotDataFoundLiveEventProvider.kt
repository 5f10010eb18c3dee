/*
 * Zero-argument factory object; each invocation constructs and returns a separate Unit-typed
 * SingleLiveEvent.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.utils.SingleLiveEvent

object RecomSlotDataFoundLiveEventProvider : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> {
        return SingleLiveEvent()
    }
}
