/*
 * Loads one page of direct-draw activities through the repository and publishes the result as a UI
 * state on activityListEvent. launchApi runs the repository query, then either maps the paging
 * response into PagingListUIData of DirectDrawActivityUIData and posts OnBizSuccess, or posts
 * OnBizFailed carrying the error.
 */
package com.priritia.sonkwoandroid.directDraw.list

import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.directDraw.list.uidata.DirectDrawActivityUIData
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PagingListUIData

class DirectDrawListViewModel : ObnotroBaseViewModel() {

    val repository by lazy {
        DirectDrawListRepository()
    }

    /**
     * 直接抽奖活动数据
     */
    val activityListEvent by lazy {
        SingleLiveEvent<UIBizState<PagingListUIData<DirectDrawActivityUIData>>>()
    }

    /**
     * 获取直接抽奖活动列表
     */
    fun fetchActivityList(pagingParams: PagingParams) {
        // Each call starts its own request for the given page, so the caller supplies the paging
        // parameters. The second argument of onFailed is ignored, so only the error reaches
        // observers.
        launchApi(
            block = { repository.queryActivityPage(pagingParams) },
            onSuccess = {
                val uiData = PagingListUIData.mapFromPagingResponse(it) { mo ->
                    DirectDrawActivityUIData.mapFromModelList(mo)
                }
                activityListEvent.postValue(UIBizState.OnBizSuccess(uiData))
            },
            onFailed = { error, _ ->
                activityListEvent.postValue(UIBizState.OnBizFailed(error))
            }
        )
    }
}
