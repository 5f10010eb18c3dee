/*
 * Zero-argument factory that returns a new SingleLiveEvent of a plain CartGameItemWrapperData
 * list, with no UIBizState wrapper, on each call.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData

object SkuStatusLiveEventProvider : () -> SingleLiveEvent<List<CartGameItemWrapperData>> {
    override fun invoke(): SingleLiveEvent<List<CartGameItemWrapperData>> {
        return SingleLiveEvent()
    }
}
