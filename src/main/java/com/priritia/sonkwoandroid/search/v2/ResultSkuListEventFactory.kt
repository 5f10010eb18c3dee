/*
 * Each invoke creates a new MutableLiveData pairing a SkuTypeOption with the state of a nullable
 * ResultSkuListData, the same pair type that searchRecommend posts.
 */
package com.priritia.sonkwoandroid.search.v2

import androidx.lifecycle.MutableLiveData

import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object ResultSkuListEventFactory :
    () -> MutableLiveData<Pair<SkuTypeOption, UIBizState<SearchBizData.ResultSkuListData?>>> {
    override fun invoke(): MutableLiveData<Pair<SkuTypeOption, UIBizState<SearchBizData.ResultSkuListData?>>> =
        MutableLiveData()
}
