/*
 * Loads two paged lists of direct draw records, the participated list and the history list,
 * through one lazily created repository. It converts each returned page into UI data and reports
 * the outcome on a separate event per list, so the two tabs never receive each other's results.
 */
package com.priritia.sonkwoandroid.directDraw.record

import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.directDraw.record.uidata.DirectDrawRecordUIData
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PagingListUIData

class DirectDrawRecordViewModel : ObnotroBaseViewModel() {

    val repository: DirectDrawRecordRepository by lazy {
        DirectDrawRecordRepository()
    }

    /**
     * Carries either the mapped page or the failure for the participated list; history results go
     * to historyListEvent instead.
     */
    val participatedListEvent: SingleLiveEvent<UIBizState<PagingListUIData<DirectDrawRecordUIData>>> by lazy {
        SingleLiveEvent()
    }

    val historyListEvent: SingleLiveEvent<UIBizState<PagingListUIData<DirectDrawRecordUIData>>> by lazy {
        SingleLiveEvent()
    }
    /**
     * 查询我参与的记录列表
     */
    fun fetchParticipatedRecords(pagingParams: PagingParams) {
        launchApi({
            repository.queryParticipatedRecords(pagingParams)
        }, onSuccess = { res ->
            val data = PagingListUIData.mapFromPagingResponse(res) { data ->
                DirectDrawRecordUIData.mapFromModelList(data)
            }
            participatedListEvent.postValue(UIBizState.OnBizSuccess(data))
        }, onFailed = { error, _ ->
            participatedListEvent.postValue(UIBizState.OnBizFailed(error))
        })
    }

    /**
     * 查询历史记录列表
     */
    fun fetchHistoryRecords(pagingParams: PagingParams) {
        // Same flow as the participated query, but both success and failure are posted only to
        // historyListEvent; the second failure argument is ignored.
        launchApi({
            repository.queryHistoryRecords(pagingParams)
        }, onSuccess = { res ->
            val data = PagingListUIData.mapFromPagingResponse(res) { data ->
                DirectDrawRecordUIData.mapFromModelList(data)
            }
            historyListEvent.postValue(UIBizState.OnBizSuccess(data))
        }, onFailed = { error, _ ->
            historyListEvent.postValue(UIBizState.OnBizFailed(error))
        })
    }

}
