/*
 * Builds an empty MutableLiveData whose values pair the CoinActionParams of a coin-details request
 * with the paging list state for that request, so each posted state travels with the params it
 * belongs to.
 */
package com.priritia.sonkwoandroid.coin

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.dal.endpoints.forum.sub.auth.CoinActionParams
import com.priritia.sonkwoandroid.coin.data.CoinDetailsItemUIData
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PagingListUIData

internal object CoinViewModelCoinDetailsListEventInitializer :
    () -> MutableLiveData<Pair<CoinActionParams, UIBizState<PagingListUIData<CoinDetailsItemUIData>>>> {
    override fun invoke(): MutableLiveData<Pair<CoinActionParams, UIBizState<PagingListUIData<CoinDetailsItemUIData>>>> {
        // MutableLiveData() with no argument starts with no value, so observers receive nothing
        // until a pair is set or posted.
        return MutableLiveData()
    }
}
