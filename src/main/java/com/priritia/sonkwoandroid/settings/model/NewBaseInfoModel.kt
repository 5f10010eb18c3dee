/*
 * Backs a settings screen that fetches a random nickname and saves a chosen one through one shared
 * account repository. Each request hands its repository call to launchApi with success and failure
 * handlers, and these post a UIBizState to a SingleLiveEvent that the view observes.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.UrlInfo
import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.state.UIBizState

class NewBaseInfoModel : ObnotroBaseViewModel() {

    /**
     * Created on first use and shared by both requests.
     */
    private val authAccountRepository: AuthAccountRepository by lazy { AuthAccountRepository() }

    // 刷新昵称
    val fetchRandomNickNameResult: SingleLiveEvent<UIBizState<String>> by lazy { SingleLiveEvent() }

    /**
     * 刷新昵称
     */
    fun fetchRandomNickName() {
        launchApi(
            block = { authAccountRepository.fetchRandomNickName() },
            onSuccess = {
                if (it != null) {
                    // A non-null result is posted as its toString text, while a null one becomes a
                    // failure with UnKnownError, so observers always get a state.
                    fetchRandomNickNameResult.postValue(UIBizState.OnBizSuccess(it.toString()))
                } else {
                    fetchRandomNickNameResult.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
                }
            },
            onFailed = { error, _ ->
                fetchRandomNickNameResult.postValue(UIBizState.OnBizFailed(error))
            }
        )
    }

    // 保存昵称
    val saveNickNameResult: SingleLiveEvent<UIBizState<Unit>> by lazy { SingleLiveEvent() }

    /**
     * 保存昵称
     */
    fun saveNickName(nickName: String) {
        // Shows the loading view before the request, and both handlers post false again so it does
        // not stay on.
        loadingViewEvent.postValue(true)
        launchApi(
            block = { authAccountRepository.updateUserNickname(nickName) },
            onSuccess = {
                loadingViewEvent.postValue(false)
                saveNickNameResult.postValue(UIBizState.OnBizSuccess(Unit))
            },
            onFailed = { error, _ ->
                loadingViewEvent.postValue(false)
                saveNickNameResult.postValue(UIBizState.OnBizFailed(error))
            }
        )
    }

}
