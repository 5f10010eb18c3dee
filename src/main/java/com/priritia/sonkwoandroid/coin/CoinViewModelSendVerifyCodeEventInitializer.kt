/*
 * Provides an empty MutableLiveData for pairs of a CoinUIData and a payload-free UIBizState, so
 * each posted state names the coin it concerns.
 */
package com.priritia.sonkwoandroid.coin

import androidx.lifecycle.MutableLiveData
import com.priritia.sonkwoandroid.coin.data.CoinUIData
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object CoinViewModelSendVerifyCodeEventInitializer :
    () -> MutableLiveData<Pair<CoinUIData, UIBizState<Unit>>> {
    override fun invoke(): MutableLiveData<Pair<CoinUIData, UIBizState<Unit>>> {
        return MutableLiveData()
    }
}
