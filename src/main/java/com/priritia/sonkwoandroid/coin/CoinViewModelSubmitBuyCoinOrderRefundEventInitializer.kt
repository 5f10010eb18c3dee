/*
 * Returns a new MutableLiveData of CoinUIData paired with a UIBizState<Unit>. It holds no value
 * until the first pair is set or posted.
 */
package com.priritia.sonkwoandroid.coin

import androidx.lifecycle.MutableLiveData
import com.priritia.sonkwoandroid.coin.data.CoinUIData
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object CoinViewModelSubmitBuyCoinOrderRefundEventInitializer :
    () -> MutableLiveData<Pair<CoinUIData, UIBizState<Unit>>> {
    override fun invoke(): MutableLiveData<Pair<CoinUIData, UIBizState<Unit>>> {
        return MutableLiveData()
    }
}
