/*
 * Finishes a user-data refresh for CoinViewModel. The loading indicator is turned off first.
 * Unless the model is cleared, the wallet flag and account info are then copied from loginUser.
 * After that, an activated wallet goes on to fetchCoinSku, while an inactive one posts success to
 * walletPrimaryDataFound.
 */
package com.priritia.sonkwoandroid.coin

import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.work.UserManager
import com.priritia.sonkwoandroid.kit.state.UIBizState
import kotlin.Pair

class CoinViewModelFetchPrimaryDataCallback(
    private val model: CoinViewModel,
    private val loginUser: UserBean,
) : UserManager.DefRefreshUserDataCallback() {

    override fun onFinish(
        allPartSuccess: Boolean,
        errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
    ): Boolean {
        model.loadingViewEvent.postValue(false)
        // Loading is hidden before this check, so the indicator clears even when the model is
        // already cleared.
        if (model.isCleared) return true
        model.isWalletActivated = loginUser.walletActivated
        model.walletBizData.inflateAccountInfoData(loginUser)
        if (model.isWalletActivated) {
            model.fetchCoinSku()
        } else {
            model.walletPrimaryDataFound.postValue(UIBizState.OnBizSuccess(Unit))
        }
        return true
    }
}
