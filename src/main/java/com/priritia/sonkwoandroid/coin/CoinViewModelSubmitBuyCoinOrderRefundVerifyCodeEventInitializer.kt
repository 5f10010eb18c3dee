/*
 * Creates an empty MutableLiveData that pairs CoinActionParams with a UIBizState<Unit>, keeping
 * each posted state attached to the action parameters of its request.
 */
package com.priritia.sonkwoandroid.coin

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.dal.endpoints.forum.sub.auth.CoinActionParams
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object CoinViewModelSubmitBuyCoinOrderRefundVerifyCodeEventInitializer :
    () -> MutableLiveData<Pair<CoinActionParams, UIBizState<Unit>>> {
    override fun invoke(): MutableLiveData<Pair<CoinActionParams, UIBizState<Unit>>> {
        return MutableLiveData()
    }
}
