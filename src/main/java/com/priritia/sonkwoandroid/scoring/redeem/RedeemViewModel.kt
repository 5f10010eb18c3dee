/*
 * Drives the redeem-code screen: redeemGift submits a code, then uses the record id it returns to
 * query the redemption result, publishing the outcome on submitRedeemCodeEvent and toggling
 * loadingViewEvent around both calls. If submission fails with NeedChuanglanActionCheck, the
 * outcome goes to needChuanglanActionCheckEvent instead. submitRedeemActionCheck turns check data
 * into a token on submitRedeemActionCheckResult, and redeemGift accepts an optional checkToken
 * that is sent with the submission. fetchRedeemRecordList maps paged record responses into
 * redeemRecordListEvent. Every network call goes through the lazily created RedeemRepository.
 */
package com.priritia.sonkwoandroid.scoring.redeem

import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.sub.redeem.QueryRedeemRecordListResponse
import com.obnotro.base.dal.endpoints.forum.sub.redeem.RedeemActionParams
import com.obnotro.base.dal.endpoints.forum.sub.redeem.RedeemRecordModel
import com.obnotro.base.dal.endpoints.forum.sub.redeem.SubmitRedeemAuthResponse
import com.obnotro.base.dal.endpoints.forum.sub.redeem.authSuccess
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PagingListUIData
import com.priritia.sonkwoandroid.scoring.redeem.data.RedeemRecordUIData
import kotlinx.coroutines.launch

class RedeemViewModel : ObnotroBaseViewModel() {

    companion object {
        /**
         * Paired with the failed submit result on needChuanglanActionCheckEvent to mark the
         * redeem-code submission as the action needing the check.
         */
        const val ACTION_CHECK_WITH_SUBMIT_REDEEM_CODE = "1"
    }

    val repository: RedeemRepository by lazy { RedeemRepository() }

    val submitRedeemCodeEvent: SingleLiveEvent<UIBizState<RedeemRecordUIData>> by lazy { SingleLiveEvent<UIBizState<RedeemRecordUIData>>() }

    val submitRedeemActionCheckResult: SingleLiveEvent<UIBizState<String>> by lazy { SingleLiveEvent<UIBizState<String>>() }

    val redeemRecordListEvent: SingleLiveEvent<UIBizState<PagingListUIData<RedeemRecordUIData>>> by lazy { SingleLiveEvent<UIBizState<PagingListUIData<RedeemRecordUIData>>>() }

    /**
     * A null or blank code returns before anything is launched, so no loading state or event is
     * posted.
     */
    fun redeemGift(redeemCode: String?, checkToken: String? = null) {
        if (redeemCode.isNullOrBlank()) {
            return
        }
        viewModelScope.launch {
            loadingViewEvent.postValue(true)
            val submitResult = repository.submitRedeemCode(params = RedeemActionParams.createBySubmitRedeemCode(redeemCode = redeemCode, checkToken = checkToken))
            // The record id comes back as a number; normalize it to an integer string
            val giftRecordId: String = submitResult.takeSuccessful?.data?.toString()?.toDoubleOrNull()?.toLong()?.toString() ?: ""
            // Example: data 12345.0 becomes "12345.0", then 12345.0, then 12345, then "12345". A
            // fraction such as 3.7 truncates to "3". Missing or non-numeric data yields "", which
            // takes this failure branch even if the submit response itself was successful.
            if (giftRecordId.isNullOrBlank()) {
                loadingViewEvent.postValue(false)
                // Without a responseError, for example when a successful response carried
                // unparseable data, the failure falls back to UnKnownError.
                val failed: UIBizState.OnBizFailed = UIBizState.OnBizFailed(error = submitResult.responseError ?: ResponseError.UnKnownError())
                // The action-check case posts only to needChuanglanActionCheckEvent, so
                // submitRedeemCodeEvent gets nothing for this attempt.
                if (failed.error is ResponseError.NeedChuanglanActionCheck) {
                    needChuanglanActionCheckEvent.postValue(ACTION_CHECK_WITH_SUBMIT_REDEEM_CODE to submitResult)
                } else {
                    submitRedeemCodeEvent.postValue(failed)
                }
                return@launch
            }
            val queryResult = repository.queryRedeemResult(params = RedeemActionParams.createByQueryRedeemResult(redeemRecordId = giftRecordId))
            // Loading is cleared only after the query finishes, so it spans both network calls on
            // the success path.
            loadingViewEvent.postValue(false)
            val querySuccessful = queryResult.takeSuccessful
            if (querySuccessful != null) {
                val queryData = querySuccessful.data
                // A successful query with null data still reports success, using default record
                // data.
                if (queryData == null) {
                    submitRedeemCodeEvent.postValue(UIBizState.OnBizSuccess(RedeemRecordUIData.createByDefault()))
                } else {
                    submitRedeemCodeEvent.postValue(UIBizState.OnBizSuccess(RedeemRecordUIData.mapFromEndpointModel(queryData)))
                }
            } else if (queryResult.responseError is ResponseError.NetworkTimeoutError) {
                // A query timeout is reported as success with default data, since the submit step
                // already returned a record id.
                submitRedeemCodeEvent.postValue(UIBizState.OnBizSuccess(RedeemRecordUIData.createByDefault()))
            } else {
                submitRedeemCodeEvent.postValue(UIBizState.OnBizFailed(error = queryResult.responseError ?: ResponseError.UnKnownError()))
            }
        }
    }

    fun submitRedeemActionCheck(actionCheckData: ChuanglanActionCheckDialog.CheckData) {
        launchApi(block = {
            repository.submitRedeemActionCheck(
                params = RedeemActionParams.createBySubmitRedeemAuth(actionCheckData = actionCheckData.asApiData)
            )
        }, onSuccess = { result: SubmitRedeemAuthResponse? ->
            val token = result?.takeIf { it.authSuccess }?.token
            submitRedeemActionCheckResult.postValue(UIBizState.OnBizSuccess(data = token))
            if (token == null) {
                // No token here means a null result, authSuccess false or a null token field. In
                // that case this failure is posted after the success post above, which carried
                // null data.
                submitRedeemActionCheckResult.postValue(UIBizState.OnBizFailed(error = ResponseError.UnKnownError()))
            }
        }, onFailed = { error, _ ->
            submitRedeemActionCheckResult.postValue(UIBizState.OnBizFailed(error = error))
        })
    }

    /**
     * params go to the repository unchanged. On success, the paged response is converted by
     * mapFromPagingResponse using mapFromModelList for the items, and the error from launchApi is
     * forwarded on failure.
     */
    fun fetchRedeemRecordList(params: RedeemActionParams) {
        launchApi(block = {
            repository.queryRedeemRecordList(params = params)
        }, onSuccess = { result: QueryRedeemRecordListResponse? ->
            val listUIData = PagingListUIData.mapFromPagingResponse<RedeemRecordModel, RedeemRecordUIData>(result, RedeemRecordUIData.Companion::mapFromModelList)
            redeemRecordListEvent.postValue(UIBizState.OnBizSuccess(data = listUIData))
        }, onFailed = { error, _ ->
            redeemRecordListEvent.postValue(UIBizState.OnBizFailed(error = error))
        })
    }
}
