/*
 * Returns a new SingleLiveEvent holding a UIBizState<String>, so each result carries a string
 * payload rather than Unit.
 */
package com.priritia.sonkwoandroid.coin

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object CoinViewModelSubmitOrderResultInitializer : () -> SingleLiveEvent<UIBizState<String>> {
    override fun invoke(): SingleLiveEvent<UIBizState<String>> {
        return SingleLiveEvent()
    }
}
