/*
 * Each invocation creates a new SingleLiveEvent that delivers SubmitOrderResult values.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.utils.SingleLiveEvent

internal object SubmitOrderResultEventProvider :
    () -> SingleLiveEvent<SubmitOrderResult> {
    override fun invoke(): SingleLiveEvent<SubmitOrderResult> = SingleLiveEvent()
}
