/*
 * Builds a new, empty SingleLiveEvent that holds a UIBizState with no payload, and each invoke
 * returns a separate instance.
 */
package com.priritia.sonkwoandroid.coin

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object CoinViewModelActivationCheckResultInitializer : () -> SingleLiveEvent<UIBizState<Unit>> {
    override fun invoke(): SingleLiveEvent<UIBizState<Unit>> {
        return SingleLiveEvent()
    }
}
