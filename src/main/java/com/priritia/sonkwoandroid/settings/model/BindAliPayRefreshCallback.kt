/*
 * When a user-data refresh finishes, hides the loading view and posts success to
 * bindThirdAccountResult, whatever allPartSuccess or the failed-part list report.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.work.UserManager
import com.priritia.sonkwoandroid.kit.state.UIBizState
import kotlin.Pair
import kotlin.Unit

internal class BindAliPayRefreshCallback(
    private val model: BindModel
) : UserManager.DefRefreshUserDataCallback() {

    override fun onFinish(
        allPartSuccess: Boolean,
        errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
    ): Boolean {
        model.loadingViewEvent.value = false
        model.bindThirdAccountResult.postValue(UIBizState.OnBizSuccess(Unit))
        // The returned Boolean is false for every outcome.
        return false
    }

}
