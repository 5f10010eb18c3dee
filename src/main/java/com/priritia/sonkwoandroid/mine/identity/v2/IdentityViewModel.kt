/*
 * Drives a real-name verification screen along two paths: one refreshes the user's identity data
 * through UserManager and reports the outcome on identityStateFound, the other submits an ID
 * number and name through the repository and reports on submitIdentityResult. The submit path
 * refreshes the identity data after a successful submission and reports only once that refresh
 * finishes. Both paths post true to the shared loadingViewEvent before any work and post false in
 * each completion branch. Outcomes are UIBizState values carrying Unit on success or a
 * ResponseError on failure.
 */
package com.priritia.sonkwoandroid.mine.identity.v2

import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.state.UIBizState
import kotlinx.coroutines.launch

class IdentityViewModel : ObnotroBaseViewModel() {

    private val authAccountRepository by lazy { AuthAccountRepository() }

    val identityStateFound by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    val submitIdentityResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    fun fetchUserIdentity() {
        loadingViewEvent.postValue(true)
        UserManager.refreshUserRelationData(
            listOf(UserManager.UserDataPartEnum.IDENTITY_INFO),
            object : UserManager.DefRefreshUserDataCallback() {
                override fun onFinish(
                    allPartSuccess: Boolean,
                    errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
                ): Boolean {
                    loadingViewEvent.postValue(false)
                    // Only the IDENTITY_INFO part is requested, so only its failure entry matters;
                    // if one carries an error, failure is posted and the labeled return skips the
                    // success post below.
                    errorWithFailedPartList.firstOrNull {
                        it.first == UserManager.UserDataPartEnum.IDENTITY_INFO
                    }?.second?.let {
                        identityStateFound.postValue(UIBizState.OnBizFailed(it))
                        return@onFinish true
                    }
                    identityStateFound.postValue(UIBizState.OnBizSuccess(Unit))
                    return true
                }
            }
        )
    }

    fun submitRealNameIdentity(identityNum: String, identityName: String) {
        viewModelScope.launch {
            loadingViewEvent.postValue(true)
            // If takeSuccessful is null, the run branch reports failure; otherwise the loading
            // indicator stays on until the follow-up refresh completes.
            authAccountRepository.submitUserIdentity(identityNum, identityName).also { response ->
                response.takeSuccessful?.also {
                    UserManager.refreshUserRelationData(
                        listOf(UserManager.UserDataPartEnum.IDENTITY_INFO),
                        object : UserManager.DefRefreshUserDataCallback() {
                            override fun onFinish(
                                allPartSuccess: Boolean,
                                errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
                            ): Boolean {
                                loadingViewEvent.postValue(false)
                                // Success is posted whatever the refresh outcome, because
                                // allPartSuccess and the error list are not read here.
                                submitIdentityResult.postValue(UIBizState.OnBizSuccess(Unit))
                                return false
                            }
                        }
                    )
                } ?: run {
                    loadingViewEvent.postValue(false)
                    // Falls back to UnKnownError when the failed response carries no error of its
                    // own.
                    submitIdentityResult.postValue(
                        UIBizState.OnBizFailed(response.responseError ?: ResponseError.UnKnownError())
                    )
                }
            }
        }
    }
}
