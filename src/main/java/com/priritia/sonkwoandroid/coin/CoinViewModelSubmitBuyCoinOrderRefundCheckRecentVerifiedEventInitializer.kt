/*
 * Supplies an empty MutableLiveData whose values pair CoinActionParams with a UIBizState<Boolean>,
 * so each boolean outcome is posted together with the parameters it was checked for.
 */
package com.priritia.sonkwoandroid.coin

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.dal.endpoints.forum.sub.auth.CoinActionParams
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object CoinViewModelSubmitBuyCoinOrderRefundCheckRecentVerifiedEventInitializer :
    () -> MutableLiveData<Pair<CoinActionParams, UIBizState<Boolean>>> {
    override fun invoke(): MutableLiveData<Pair<CoinActionParams, UIBizState<Boolean>>> {
        return MutableLiveData()
    }
}
