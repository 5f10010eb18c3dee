/*
 * Each call creates a new, empty MutableLiveData for mall filter results keyed by SKU category. It
 * can be passed wherever a supplier of that type is expected.
 */
package com.priritia.sonkwoandroid.search.v2

import androidx.lifecycle.MutableLiveData

import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object MallFiltersEventFactory : () -> MutableLiveData<Pair<SkuTypeOption,UIBizState<SearchBizData.ResultMallFilterData>>> {
    override fun invoke(): MutableLiveData<Pair<SkuTypeOption,UIBizState<SearchBizData.ResultMallFilterData>>> {
        return MutableLiveData()
    }
}
