/*
 * Supplies a new payload-free single-delivery live event on every invocation.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.utils.SingleLiveEvent

internal object OnDataUpdatedFactory : () -> SingleLiveEvent<Unit> {

    override fun invoke(): SingleLiveEvent<Unit> {
        return SingleLiveEvent()
    }

}
