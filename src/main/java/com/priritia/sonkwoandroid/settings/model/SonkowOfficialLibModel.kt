/*
 * ViewModel that loads the official avatar list and reports every stage through one event.
 * queryOfficialAvatar posts a loading state first, then launchApi runs queryAvatar. On success,
 * entries with a blank URL are dropped and the rest are mapped to UI data.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.QueryOfficialAvatarParams
import com.obnotro.base.dal.endpoints.forum.response.QueryOfficialAvatarResponse
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.bean.OfficialAvatarUIData

class SonkowOfficialLibModel : ObnotroBaseViewModel() {
    /**
     * Observers see OnBizLoading, then either OnBizSuccess with the filtered list or OnBizFailed.
     */
    val avatarListEvent: SingleLiveEvent<UIBizState<List<OfficialAvatarUIData>>> by lazy { SingleLiveEvent() }

    fun queryOfficialAvatar(params: QueryOfficialAvatarParams) {
        // Posted before the request on every query, even when the shared loading indicator is off.
        avatarListEvent.postValue(UIBizState.OnBizLoading())
        // Only refresh queries turn on the base helper's loading indicator. A null response or
        // null list gives an empty success list, not a failure.
        launchApi(block = {
            queryAvatar(params)
        }, onSuccess = {
            // 过滤掉没有头像地址的条目
            val result = it?.list
                ?.filter { item -> !item.url.isNullOrBlank() }
                ?.map { item ->
                    OfficialAvatarUIData.mapFromAvatarModel(item)
                } ?: emptyList()
            avatarListEvent.postValue(UIBizState.OnBizSuccess(result))
        }, onFailed = { error, _ ->
            avatarListEvent.postValue(UIBizState.OnBizFailed(error))
        }, withLoading = params.isRefresh())
    }

    /**
     * Thin suspend wrapper so the request can run inside launchApi's block.
     */
    private suspend fun queryAvatar(params: QueryOfficialAvatarParams): JavaApiResponse<QueryOfficialAvatarResponse> {
        return ForumApiWebSource.queryOfficialAvatar(params)
    }
}
