/*
 * Builds an empty MutableLiveData that carries pairs of a CoinUIData and the UIBizState of its
 * CoinRefundSummaryUIData. This keeps each posted refund summary state tied to the coin it was
 * queried for.
 */
package com.priritia.sonkwoandroid.coin

import androidx.lifecycle.MutableLiveData
import com.priritia.sonkwoandroid.coin.data.CoinUIData
import com.priritia.sonkwoandroid.coin.refund.CoinRefundSummaryUIData
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object CoinViewModelQueryCoinRefundSummaryInfoEventInitializer :
    () -> MutableLiveData<Pair<CoinUIData, UIBizState<CoinRefundSummaryUIData>>> {
    override fun invoke(): MutableLiveData<Pair<CoinUIData, UIBizState<CoinRefundSummaryUIData>>> {
        return MutableLiveData()
    }
}
