/*
 * Zero-argument factory that returns a fresh Unit-typed SingleLiveEvent on each call.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.utils.SingleLiveEvent

object PaySuccessLiveEventProvider : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> = SingleLiveEvent()
}
