/*
 * Each invoke builds a new MutableLiveData whose values pair a String with the UI state of a
 * PLPItemUIData list, so the object can be passed wherever such a factory is expected.
 */
package com.priritia.sonkwoandroid.search.v2

import androidx.lifecycle.MutableLiveData

import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

internal object RankingSkuListEventFactory :
    () -> MutableLiveData<Pair<String, UIBizState<List<PLPItemUIData>>>> {
    override fun invoke(): MutableLiveData<Pair<String, UIBizState<List<PLPItemUIData>>>> = MutableLiveData()
}
