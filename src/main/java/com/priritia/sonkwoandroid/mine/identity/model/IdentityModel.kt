/*
 * Refreshes the user's identity info through UserManager and submits an identity number and name
 * through AuthAccountRepository, reporting results through LiveData. fetchUserIdentity posts the
 * refresh error for the IDENTITY_INFO part, or null, to identityStateFound. getIdentityResultV2
 * submits in viewModelScope. If the response succeeds and carries data, it refreshes identity info
 * and then posts success to identityResult. Otherwise it posts a failure holding the response
 * error.
 */
package com.priritia.sonkwoandroid.mine.identity.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.priritia.sonkwoandroid.kit.state.UIBizState

import kotlinx.coroutines.launch

import kotlin.Pair

class IdentityModel : BaseViewModule() {

    override fun start() {

    }

    val identityResult: SingleLiveEvent<UIBizState<Unit>> by lazy {
        SingleLiveEvent<UIBizState<Unit>>()
    }
    /**
     * Holds the IDENTITY_INFO error from the last refresh, or null when that part did not fail.
     */
    val identityStateFound: MutableLiveData<ResponseError> by lazy {
        MutableLiveData<ResponseError>()
    }

    private val authAccountRepository: AuthAccountRepository by lazy {
        AuthAccountRepository()
    }

    val identityErrorResult = MutableLiveData<String>()

    /**
     * 查询防沉迷用户信息
     */
    fun fetchUserIdentity() {
        UserManager.refreshUserRelationData(
            listOf(UserManager.UserDataPartEnum.IDENTITY_INFO),
            object : UserManager.DefRefreshUserDataCallback() {

                override fun onFinish(
                    allPartSuccess: Boolean,
                    errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
                ): Boolean {

                    // Only IDENTITY_INFO was requested, so find returns its error if it failed and
                    // null otherwise; postValue lets the callback run on any thread.
                    identityStateFound.postValue(
                        errorWithFailedPartList.find {
                            it.first == UserManager.UserDataPartEnum.IDENTITY_INFO
                        }?.second
                    )

                    return true
                }
            })

    }

    fun getIdentityResultV2(identityNum: String, identityName: String) {
        viewModelScope.launch {
            val responseObj =
                authAccountRepository.submitUserIdentity(identityNum, identityName)
            val dataWrapper = responseObj.takeSuccessful
            // A successful response with null data also goes to the failure branch.
            if (dataWrapper?.data != null) {
                UserManager.refreshUserRelationData(
                    listOf(UserManager.UserDataPartEnum.IDENTITY_INFO),
                    object : UserManager.DefRefreshUserDataCallback() {

                        override fun onFinish(
                            allPartSuccess: Boolean,
                            errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
                        ): Boolean {
                            // Success is posted once the refresh finishes, even when
                            // allPartSuccess is false, so a failed refresh still reports the
                            // submission as successful.
                            identityResult.postValue(
                                UIBizState.OnBizSuccess(Unit)
                            )
                            return false
                        }
                    })
            } else {
                // Falls back to UnKnownError when the response carries no error, such as a
                // successful response whose data is null.
                identityResult.postValue(
                    UIBizState.OnBizFailed(
                        responseObj.responseError
                            ?: ResponseError.UnKnownError()
                    )
                )
            }
        }
    }

}
