/*
 * Each invocation creates a new event holder for a list of String and Int pairs.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.utils.SingleLiveEvent

internal object GameToSubmitOrderEventFactory : () -> SingleLiveEvent<List<Pair<String, Int>>> {
    override fun invoke(): SingleLiveEvent<List<Pair<String, Int>>> = SingleLiveEvent()
}
