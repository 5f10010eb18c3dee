/*
 * Returns a new SingleLiveEvent of UIBizState<Unit> on each call, so no two holders share one
 * event stream.
 */
package com.priritia.sonkwoandroid.coin

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object CoinViewModelCoinBalanceEventInitializer : () -> SingleLiveEvent<UIBizState<Unit>> {
    override fun invoke(): SingleLiveEvent<UIBizState<Unit>> = SingleLiveEvent()
}
