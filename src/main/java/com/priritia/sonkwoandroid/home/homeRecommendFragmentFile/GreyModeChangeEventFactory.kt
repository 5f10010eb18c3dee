/*
 * Creates a new SingleLiveEvent carrying no value each time it is invoked.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.utils.SingleLiveEvent

private object GreyModeChangeEventFactory : Function0<SingleLiveEvent<Unit>> {
    override fun invoke(): SingleLiveEvent<Unit> = SingleLiveEvent()
}
