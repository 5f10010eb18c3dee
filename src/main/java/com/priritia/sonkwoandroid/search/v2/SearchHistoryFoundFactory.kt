/*
 * Each invocation creates a new SingleLiveEvent of Unit, which works as a signal without a
 * payload.
 */
package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.utils.SingleLiveEvent

internal object SearchHistoryFoundFactory : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> {
        return SingleLiveEvent<Unit>()
    }
}
