/*
 * Loads one page of wallet transaction entries for a time window and publishes the outcome to
 * observers as a UI state. start() fills the sTime and eTime bounds and then asks for page 1.
 * getData reads those same fields on every call, so further pages use whatever window start last
 * set. If start has not run, both bounds are still empty.
 */
package com.priritia.sonkwoandroid.wallet.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.AuthWalletRepository
import com.obnotro.base.dal.endpoints.forum.response.WalletDetailItemModel
import com.obnotro.base.utils.TimeUtils
import com.priritia.sonkwoandroid.kit.state.UIBizState
import kotlinx.coroutines.launch

class WalletDetailModel : BaseViewModule() {

    private val authWalletRepository by lazy {
        AuthWalletRepository()
    }

    val detailResult by lazy {
        MutableLiveData<UIBizState<List<WalletDetailItemModel>>>()
    }

    var sTime = ""
    var eTime = ""

    override fun start() {
        // query range: from the first day of the current month until now
       val date = TimeUtils.conversionTimeYearMonth(System.currentTimeMillis()/1000L)
        // The year-month string from TimeUtils gets day 01 and midnight appended, giving a full
        // date-time text that dateToStamps can convert.
        val time =date+"-"+"01 00:00:00"
        val start = TimeUtils.dateToStamps(time)
        sTime = start.toString()
        eTime = System.currentTimeMillis().toString()
        getData(1)
    }




    /**
     * A successful result whose list is null posts an empty list rather than a failure. A
     * non-successful result posts its own error, or UnKnownError when it carries none.
     */
    fun getData(page: Int) {
        viewModelScope.launch {
           val result = authWalletRepository.queryWalletDetail(
                page,Pair(sTime,eTime)
           )
            val data = result.takeSuccessful?.data
            if (data != null) {
                detailResult.postValue(
                    UIBizState.OnBizSuccess(
                        data.list ?: emptyList()
                    )
                )
            } else {
                detailResult.postValue(
                    UIBizState.OnBizFailed(
                        result.responseError ?: ResponseError.UnKnownError()
                    )
                )
            }
        }
    }


}
