/*
 * Runs the two network steps of wallet activation and posts each outcome as a success or failure
 * state on its own result. getActiveCode asks bindRepository to send an SMS code, optionally with
 * action-check data, and activeWallet submits that code through authWalletRepository. Both
 * repositories are created lazily on first use.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.dal.endpoints.forum.AuthWalletRepository
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.repository.BindRepository

class WalletActivateModelV2 : ObnotroBaseViewModel() {
    private val authWalletRepository: AuthWalletRepository by lazy {
        AuthWalletRepository()
    }

    private val bindRepository: BindRepository by lazy {
        BindRepository()
    }
    companion object {
        const val  ACTION_CHECK_WITH_SEND_VERIFY_CODE = "1" // 发送短信时验证
    }

    // 获取短信验证码结果
    val sendCodeResult: SingleLiveEvent<UIBizState<Unit>> by lazy { SingleLiveEvent() }

    // 激活钱包结果
    val activeWalletResult: SingleLiveEvent<UIBizState<Unit>> by lazy { SingleLiveEvent() }

    /**
     * When actionCheckData is omitted, the request is built with null check data. If launchApi
     * reports that an action check is needed, the handler ignores the given action and always
     * answers with ACTION_CHECK_WITH_SEND_VERIFY_CODE.
     */
    fun getActiveCode(actionCheckData: ChuanglanActionCheckDialog.CheckData?=null) {
        launchApi(
            {
                bindRepository.sendVerifyCode(
                    SendVerifyCodeParams.createByActiveWallet(actionCheckData?.asApiData)
                )

            }, onSuccess = {
                sendCodeResult.postValue(UIBizState.OnBizSuccess(Unit))
            }, onFailed = { e, apiStatus ->
                sendCodeResult.postValue(UIBizState.OnBizFailed(e))
            },
            onNeedActionCheckFound = { action ->
                ACTION_CHECK_WITH_SEND_VERIFY_CODE
            }
        )
    }

    /**
     * On success, the user's wallet is marked as activated through UserManager before the success
     * state is posted. On failure, only the error is posted.
     */
    fun activeWallet(verifyCode: String) {
        launchApi(
            {
                authWalletRepository.walletActivationWithPhoneVerify(verifyCode)
            },

            onSuccess = {
                UserManager.updateTarget(
                    markWalletHasActivated = Unit
                )
                activeWalletResult.postValue(UIBizState.OnBizSuccess(Unit))
            }, onFailed = { e, apiStatus ->
                activeWalletResult.postValue(UIBizState.OnBizFailed(e))
            })
    }
}
