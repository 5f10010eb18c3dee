/*
 * Loads the homepage recommendation tabs and publishes the outcome as a one-shot SingleLiveEvent.
 * fetchHomepageRecomTabs queries HomepageRepository in viewModelScope. It then posts either the
 * mapped, filtered tab list paired with a null error, or a null list paired with an error, so
 * observers check which half is set.
 */
package com.priritia.sonkwoandroid.home.model

import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.home.tab.HomepageTabUIData
import kotlinx.coroutines.launch

class HomeViewModel : BaseViewModule() {

    private val repository by lazy { HomepageRepository() }

    val homepageRecomTabsResult = SingleLiveEvent<Pair<List<HomepageTabUIData>?,ResponseError?>>()

    fun fetchHomepageRecomTabs(){
        viewModelScope.launch {
            val javaApiResponse = repository.fetchHomeRecommendTabs()
            val successful = javaApiResponse.takeSuccessful
            if (successful != null) {
                // Entries that mapFromEndpointModel turns into null are dropped, and null data
                // gives an empty list rather than an error.
                val data = successful.data?.mapNotNull {
                    HomepageTabUIData.mapFromEndpointModel(it)
                }?:emptyList()
                val filter = data.filter {
                    it.isValidDynamicTab
                }
                homepageRecomTabsResult.postValue(Pair(filter,null))
            } else {
                // The fallback makes the error half non-null on every failure.
                val error = javaApiResponse.responseError ?: ResponseError.UnKnownError()
                homepageRecomTabsResult.postValue(Pair(null,error))
            }
        }
    }

    override fun start() {
    }
}
