/*
 * Creates a new SingleLiveEvent<Unit> on each call, as a plain zero-argument function.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.utils.SingleLiveEvent

internal object ChangeSlotDataResultFactory : (() -> SingleLiveEvent<Unit>) {
    override fun invoke(): SingleLiveEvent<Unit> =
        SingleLiveEvent()
}
