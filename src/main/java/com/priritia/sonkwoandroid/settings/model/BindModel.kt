/*
 * Runs the account-binding screens: binding and unbinding WeChat, Alipay and QQ, binding or
 * changing a phone number or email, sending verification codes, and setting or changing the
 * password. Each action calls BindRepository, updates the cached user in UserManager on success,
 * and posts a UIBizState to the matching SingleLiveEvent for the view to observe. Most actions go
 * through launchApi with onSuccess and onFailed lambdas. WeChat and Alipay binding are coroutines
 * written out by hand: they fetch the OAuth config first, then authorize through the platform,
 * then bind. Along the way they turn loadingViewEvent on and off around each network step.
 */
package com.priritia.sonkwoandroid.settings.model

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.response.IApiResponse
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.AuthBindParams
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.bean.AliPayInfoBean
import com.priritia.sonkwoandroid.settings.bean.WechatInfoBean
import com.priritia.sonkwoandroid.settings.repository.BindRepository
import com.priritia.sonkwoandroid.wechat.WeChatSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BindModel : ObnotroBaseViewModel() {

    /**
     * Keys returned through onNeedActionCheckFound when a phone code request needs an action
     * check, one per kind of request; sendVerifyCodeWithPhoneCheck maps the request flags to these
     * values.
     */
    companion object {
        const val ACTION_CHECK_WITH_SEND_VERIFY_CODE_SETUP_PWD = "1" // 通过手机号设置密码发送验证码

        const val ACTION_CHECK_WITH_SEND_VERIFY_CODE_CHANGE_PWD = "2" // 通过手机号修改密码发送验证码
        const val ACTION_CHECK_WITH_SEND_VERIFY_CODE_BIND_PHONE = "3" // 通过手机号绑定手机号发送验证码
        const val ACTION_CHECK_WITH_SEND_VERIFY_CODE_CHANGE_PHONE = "4" // 通过手机号更换手机号发送验证码
        const val ACTION_CHECK_WITH_SEND_VERIFY_CODE_ACCOUNT_OFF = "5" //通过手机号注销账号发送验证码
    }

    /**
     * Built on first use, then shared by every request this model makes.
     */
    private val repository by lazy { BindRepository() }

    //绑定第三方账号结果
    val bindThirdAccountResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    //解绑第三方账号结果
    val unBindThirdAccountResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    //绑定手机号结果
    val bindPhoneResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    //绑定邮箱结果
    val bindEmailResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    // 修改绑定手机
    val changeBindPhoneResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    // 修改绑定邮箱
    val changeBindEmailResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    // 通过手机号修改密码
    val changePswResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    // 通过手机号设置密码
    val setPswResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    //发送手机验证码结果
    val sendSmsCodeResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    //支付宝授权结果
    val bindAliPayResult by lazy { SingleLiveEvent<UIBizState<AliPayInfoBean>>() }

    //发送邮箱验证码结果
    val sendEmailCodeResult by lazy { SingleLiveEvent<Pair<SendVerifyCodeParams, UIBizState<Unit>>>() }

    /**
     * Runs in three stages: fetch the WeChat OAuth config, get an auth code from WeChatSdk, then
     * send the appid and code to the bind endpoint; a failure at any stage posts OnBizFailed to
     * bindThirdAccountResult and stops.
     */
    fun bindWeChat() {
        // Set before the coroutine starts, so the loading view shows at once; every exit path
        // below turns it off again.
        loadingViewEvent.value = true
        //获取微信授权配置
        viewModelScope.launch {
            val response = repository.fetchWeChatOauthInfo()
            // Comes out null when the response isn't successful or carries no data, and the method
            // then stops early.
            val weChatInfoBean = response.takeSuccessful?.data?.run { WechatInfoBean.mapByPlatformInfoResponse(this) }
            if (weChatInfoBean == null) {
                loadingViewEvent.value = false
                // A successful response with empty data has no responseError, so UnKnownError is
                // posted in that case.
                bindThirdAccountResult.postValue(UIBizState.OnBizFailed(response.responseError ?: ResponseError.UnKnownError()))
                return@launch
            }
            // Loading is off while the WeChat authorization runs and comes back on only for the
            // bind request.
            loadingViewEvent.value = false
            val (authCode, textTips) = WeChatSdk.loginWithCoroutine(weChatInfoBean)
            // A null or blank code counts as failure, and the SDK's tip text becomes the error
            // message, or an empty string when there is none.
            if (authCode.isNullOrBlank()) {
                bindThirdAccountResult.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError(msg = textTips ?: "")))
                return@launch
            }
            loadingViewEvent.value = true
            val result = repository.bindThirdAccount(AuthBindParams.createBindWeChat(weChatInfoBean.appid, authCode))
            loadingViewEvent.value = false
            // On success only wechatBindStatus is changed locally; no user data is fetched again.
            if (result.takeSuccessful != null) {
                //绑定成功更新下
                UserManager.updateTarget(wechatBindStatus = true)
                bindThirdAccountResult.postValue(UIBizState.OnBizSuccess(Unit))
            } else {
                bindThirdAccountResult.postValue(UIBizState.OnBizFailed(result.responseError ?: ResponseError.UnKnownError()))
            }
        }
    }

    /**
     * Shows the same config-fetch failures as bindWeChat on bindThirdAccountResult, but posts
     * nothing on success. After the config arrives, AliPayAuthTask gets the activity, the config
     * and this model.
     */
    fun bindAliPay(activity: Activity) {
        loadingViewEvent.value = true
        viewModelScope.launch {
            val response = repository.fetchAliPayOauthInfo()
            val aliPayInfoBean = response.takeSuccessful?.data?.run { AliPayInfoBean.mapByPlatformInfoResponse(this) }
            if (aliPayInfoBean == null) {
                loadingViewEvent.value = false
                bindThirdAccountResult.postValue(UIBizState.OnBizFailed(response.responseError ?: ResponseError.UnKnownError()))
                return@launch
            }
            loadingViewEvent.value = false
            // The task runs on the IO dispatcher in its own CoroutineScope instead of
            // viewModelScope.
            CoroutineScope(Dispatchers.IO).launch {
                AliPayAuthTask(activity, aliPayInfoBean, this@BindModel).invokeSuspend()
            }
        }
    }

    /**
     * Binds with the appid and authCode held in info. Its result depends on the response.
     */
    fun bindAliPay(info: AliPayInfoBean) {
        viewModelScope.launch {
            // Unlike bindWeChat, loading is turned on inside the coroutine rather than before it.
            loadingViewEvent.value = true
            val result = repository.bindThirdAccount(AuthBindParams.createBindAliPay(info.appid, info.authCode))
            // On success this method neither hides loading nor posts a result. It only marks
            // Alipay as bound and asks UserManager to refresh PLATFORM_INFO, handing this model to
            // BindAliPayRefreshCallback.
            if (result.takeSuccessful != null) {
                //绑定成功更新下
                UserManager.updateTarget(aliPayBindStatus = true)
                UserManager.refreshUserRelationData(
                    listOf(
                        UserManager.UserDataPartEnum.PLATFORM_INFO,
                    ), BindAliPayRefreshCallback(this@BindModel)
                )
            } else {
                // Only the failure path hides loading and reports to bindThirdAccountResult here.
                loadingViewEvent.value = false
                bindThirdAccountResult.postValue(UIBizState.OnBizFailed(result.responseError ?: ResponseError.UnKnownError()))
            }
        }
    }

    /**
     * Unbinding for every platform reports to the same unBindThirdAccountResult, so an observer
     * can't tell from the event which platform it was.
     */
    fun unBindWechat() {
        launchApi({ repository.unBindThirdAccount(AuthBindParams.createUnBindWeChat()) }, onSuccess = {
            UserManager.updateTarget(wechatBindStatus = false)
            unBindThirdAccountResult.postValue(UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, _ ->
            unBindThirdAccountResult.postValue(UIBizState.OnBizFailed(error))
        })
    }

    fun unBindAliPay() {
        launchApi({ repository.unBindThirdAccount(AuthBindParams.createUnBindAliPay()) }, onSuccess = {
            UserManager.updateTarget(aliPayBindStatus = false)
            unBindThirdAccountResult.postValue(UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, _ ->
            unBindThirdAccountResult.postValue(UIBizState.OnBizFailed(error))
        })
    }

    /**
     * Uses a QQ token the caller already has, so there is no config fetch or SDK step here, unlike
     * WeChat and Alipay.
     */
    fun bindQQ(qqAuthToken: String) {
        launchApi({ repository.bindThirdAccount(AuthBindParams.createBindQQ(qqAuthToken)) }, onSuccess = {
            //绑定成功更新下
            UserManager.updateTarget(qqBindStatus = true)
            bindThirdAccountResult.postValue(UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, _ ->
            bindThirdAccountResult.postValue(UIBizState.OnBizFailed(error))
        })
    }

    fun unBindQQ() {
        launchApi({ repository.unBindThirdAccount(AuthBindParams.createUnBindQQ()) }, onSuccess = {
            //解绑成功更新下
            UserManager.updateTarget(qqBindStatus = false)
            unBindThirdAccountResult.postValue(UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, _ ->
            unBindThirdAccountResult.postValue(UIBizState.OnBizFailed(error))
        })
    }


    /**
     * The masked number comes from the response and may be null, in which case null is passed to
     * updatePhone.
     */
    fun bindPhone(phoneNum: String, code: String, psw: String) {
        launchApi({ repository.bindPhone(AuthBindParams.createBindPhone(phoneNum, code, psw)) }, onSuccess = {
            //绑定成功更新下
            UserManager.updateTarget(updatePhone = it?.phoneNumberMasked)
            bindPhoneResult.postValue(UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, _ ->
            bindPhoneResult.postValue(UIBizState.OnBizFailed(error))
        })
    }

    /**
     * Works like bindPhone, but the cached email is replaced by emailMasked from the response.
     */
    fun bindEmail(emailNum: String, code: String, psw: String) {
        launchApi({ repository.bindEmail(AuthBindParams.createBindEmail(emailNum, code, psw)) }, onSuccess = {
            //绑定成功更新下
            UserManager.updateTarget(updateEmail = it?.emailMasked)
            bindEmailResult.postValue(UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, _ ->
            bindEmailResult.postValue(UIBizState.OnBizFailed(error))
        })
    }

    /**
     * Needs codes from both the new and the old email; on success the cached email becomes the
     * masked new one.
     */
    fun changeBindEmail(newEmailNum: String, newEmailCode: String, oldEmailCode: String, psw: String) {
        launchApi({ repository.changeBindEmail(AuthBindParams.createChangeBindEmail(newEmailNum, newEmailCode, oldEmailCode, psw)) }, onSuccess = {
            //更改绑定成功更新下
            UserManager.updateTarget(updateEmail = it?.emailMasked)
            changeBindEmailResult.postValue(UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, _ ->
            changeBindEmailResult.postValue(UIBizState.OnBizFailed(error))
        })
    }

    /**
     * Needs codes from both the new and the old phone, mirroring changeBindEmail.
     */
    fun changeBindPhone(newPhoneNum: String, newPhoneCode: String, oldPhoneCode: String, psw: String) {
        launchApi({ repository.changeBindPhone(AuthBindParams.createChangeBindPhone(newPhoneNum, newPhoneCode, oldPhoneCode, psw)) }, onSuccess = {
            //更改绑定成功更新下
            UserManager.updateTarget(updatePhone = it?.phoneNumberMasked)
            changeBindPhoneResult.postValue(UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, _ ->
            changeBindPhoneResult.postValue(UIBizState.OnBizFailed(error))
        })
    }

    /**
     * Only the first true flag counts, in the order set-password, change-password, bind,
     * change-phone, account-off. If no flag is set, it returns without a request or an event.
     * sendTarget is used only for binding a phone.
     */
    fun sendVerifyCodeWithPhone(
        sendTarget: String = "",
        isBindPhone: Boolean = false,
        isChangeBindPhone: Boolean = false,
        isChangePsw: Boolean = false,
        isSetPsw: Boolean = false,
        isAccountOff: Boolean = false,
        actionCheckData: ChuanglanActionCheckDialog.CheckData? = null
    ) {
        // Example: isChangePsw and isBindPhone both true give change-password params, and the
        // check lambda below gives key "2" for the same call.
        val sendVerifyCodeParams = when {
            // actionCheckData is null on a plain request, so null is passed as the check data.
            isSetPsw -> SendVerifyCodeParams.createBySetupPwdWithPhone(actionCheckData?.asApiData)
            isChangePsw -> SendVerifyCodeParams.createByChangePwdWithPhone(actionCheckData?.asApiData)
            isBindPhone -> SendVerifyCodeParams.createByBindPhone(sendTarget, actionCheckData?.asApiData)
            isChangeBindPhone -> SendVerifyCodeParams.createByChangeBindPhone(actionCheckData?.asApiData)
            isAccountOff -> SendVerifyCodeParams.createByDeactivationWithPhone(actionCheckData?.asApiData)
            else -> return
        }

        // The check key is worked out from the flags captured here, not from the response it is
        // given.
        launchApi({ repository.sendVerifyCode(sendVerifyCodeParams) }, onSuccess = {
            sendSmsCodeResult.postValue(UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, _ ->
            sendSmsCodeResult.postValue(UIBizState.OnBizFailed(error))
        }, onNeedActionCheckFound = sendVerifyCodeWithPhoneCheck(isSetPsw, isChangePsw, isBindPhone, isChangeBindPhone, isAccountOff))
    }

    /**
     * The action-check key of a phone code request, picked with the same first-match order as
     * sendVerifyCodeWithPhone.
     */
    private fun sendVerifyCodeWithPhoneCheck(
        isSetPsw: Boolean, isChangePsw: Boolean, isBindPhone: Boolean, isChangeBindPhone: Boolean, isAccountOff: Boolean
    ): (IApiResponse<*>) -> String? = {
        when {
            // Uses the same order as the when block in sendVerifyCodeWithPhone, so both pick the
            // same kind of request.
            isSetPsw -> ACTION_CHECK_WITH_SEND_VERIFY_CODE_SETUP_PWD
            isChangePsw -> ACTION_CHECK_WITH_SEND_VERIFY_CODE_CHANGE_PWD
            isBindPhone -> ACTION_CHECK_WITH_SEND_VERIFY_CODE_BIND_PHONE
            isChangeBindPhone -> ACTION_CHECK_WITH_SEND_VERIFY_CODE_CHANGE_PHONE
            isAccountOff -> ACTION_CHECK_WITH_SEND_VERIFY_CODE_ACCOUNT_OFF
            else -> null
        }
    }

    /**
     * Only the first true flag counts, in the order bind, change, change-password, set-password,
     * which differs from the phone order. If none is set, it returns without a request. There is
     * no action-check handling here.
     */
    fun sendVerifyCodeWithEmail(sendTarget: String = "", withBindEmail: Boolean = false, withChangeEmail: Boolean = false, isChangePsw: Boolean = false, isSetPsw: Boolean = false) {
        val params = when {
            withBindEmail -> SendVerifyCodeParams.createByBindEmail(sendTarget)
            withChangeEmail -> SendVerifyCodeParams.createByChangeBindEmail()
            isChangePsw -> SendVerifyCodeParams.createByChangePwdWithEmail()
            isSetPsw -> SendVerifyCodeParams.createBySetupPwdWithEmail()
            else -> return
        }
        // The params are posted with each result, so an observer of the shared event can tell
        // which kind of email code was sent.
        launchApi({ repository.sendVerifyCode(params) }, onSuccess = {
            sendEmailCodeResult.postValue(params to UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, _ ->
            sendEmailCodeResult.postValue(params to UIBizState.OnBizFailed(error))
        })
    }

    /**
     * On success the cached user is marked as having a password, passing Unit as the marker.
     */
    fun setPassword(type: String, password: String, code: String) {
        launchApi({ repository.setPassword(AuthBindParams.createSetPsw(type, password, code)) }, onSuccess = {
            UserManager.updateTarget(markHasSetPwd = Unit)
            setPswResult.postValue(UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, _ ->
            setPswResult.postValue(UIBizState.OnBizFailed(error))
        })
    }

    /**
     * No UserManager update is made on success; only changePswResult is posted.
     */
    fun changePassword(type: String, newPassword: String, code: String) {
        launchApi({ repository.changePsw(AuthBindParams.createChangePsw(type, newPassword, code)) }, onSuccess = {
            changePswResult.postValue(UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, _ ->
            changePswResult.postValue(UIBizState.OnBizFailed(error))
        })
    }
}
