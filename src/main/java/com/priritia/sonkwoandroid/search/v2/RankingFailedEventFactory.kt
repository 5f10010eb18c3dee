/*
 * Each invoke returns a new SingleLiveEvent of Unit, serving as a zero-argument factory.
 */
package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.utils.SingleLiveEvent

internal object RankingFailedEventFactory : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> = SingleLiveEvent()
}
