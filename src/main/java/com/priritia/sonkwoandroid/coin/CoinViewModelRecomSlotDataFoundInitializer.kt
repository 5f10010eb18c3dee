/*
 * Creates a new SingleLiveEvent<Unit> on each call. Its value carries no data, only the signal
 * itself.
 */
package com.priritia.sonkwoandroid.coin

import com.obnotro.base.utils.SingleLiveEvent

internal object CoinViewModelRecomSlotDataFoundInitializer : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> {
        return SingleLiveEvent()
    }
}
