/*
 * Supplies a fresh SingleLiveEvent<Unit> on each call and can be used wherever a factory function
 * is expected.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.utils.SingleLiveEvent

internal object OnSelectedAddressUpdatedEventProvider : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> = SingleLiveEvent()
}
