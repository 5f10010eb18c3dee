/*
 * Builds the rows of an account-security settings screen from the logged-in user and manages the
 * quick-pay feature: it asks the server whether quick pay is offered, sends SMS codes, and flips
 * the user's quick-pay switch. Results reach the screen through single-shot LiveData events. These
 * carry either nothing or a success or failure state. Rows live in one shared mutable list that is
 * changed in place. tryInflateUserQuickPaySwitchItem adds the quick-pay row only after
 * fetchQuickPayFeature has stored a response that enables quick pay and buildAccountSafeList has
 * already put the identity row in the list.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryWalletSettingsResponse
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.SelectEnum
import com.priritia.sonkwoandroid.settings.SettingsEnum
import com.priritia.sonkwoandroid.settings.bean.SettingsItemUIData
import com.priritia.sonkwoandroid.settings.repository.SettingsRepository

class AccountSafeModel : ObnotroBaseViewModel() {

    /**
     * Holds the last quick-pay response from the server. It stays null until a fetch succeeds and
     * goes back to null when a fetch fails, which makes quickPayFeatureSupported false.
     */
    private var fetchByRegionResponse: QueryWalletSettingsResponse? = null
    val accountSafeListResult: SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }
    private val authAccountRepository by lazy { AuthAccountRepository() }
    private val repository by lazy { SettingsRepository() }

    /**
     * 调用了 [fetchQuickPayFeature] 且获取到了结果会调用的 LiveData，回调时请查看 [quickPayFeatureSupported]
     * */
    val serverQuickPaySettingFound by lazy { SingleLiveEvent<Unit>() }
    val getSmsCodeResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }
    val updateQuickPayResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    /***
     * [com.obnotro.base.dal.endpoints.forum.sub.auth.QueryWalletSettingsResponse.quickPayEnabled] 为 "true" 时才支持免密支付
     * */
    val quickPayFeatureSupported: Boolean
        get() = this.fetchByRegionResponse?.quickPayEnabled?.toBooleanStrictOrNull() ?: false

    /**
     * Gives the limit only while quick pay is supported and otherwise gives null, so the switch
     * row's text falls back to "100".
     */
    val quickPayAcceptedMaxAmount: String?
        get() = this.fetchByRegionResponse?.takeIf { this.quickPayFeatureSupported }?.quickPayMaxAmount

    /**
     * The optional check data from the action-check dialog is converted and sent with the request.
     * Failures post only the message and ignore the error code. When an action check is needed,
     * the lambda returns ACTION_CHECK_WITH_SEND_VERIFY_CODE to launchApi.
     */
    fun senQuickPaySmsCode(actionCheckData: ChuanglanActionCheckDialog.CheckData? = null) = launchApi({
        val params = SendVerifyCodeParams.createByWalletActiveQuickPay(
            actionCheckData = actionCheckData?.asApiData
        )
        repository.sendVerifyCode(params)
    },
        onSuccess = {
            getSmsCodeResult.postValue(UIBizState.OnBizSuccess(Unit))
        },
        onFailed = { errorMsg, code ->
            getSmsCodeResult.postValue(UIBizState.OnBizFailed(errorMsg))
        },
        onNeedActionCheckFound = { ACTION_CHECK_WITH_SEND_VERIFY_CODE })

    /**
     * On success the cached user's quick-pay flag is updated before the result is posted, so
     * observers of updateQuickPayResult read the new switch state. notifyUpdatedEvent is false, so
     * this update raises no separate user-updated event.
     */
    fun updateQuickPay(switchOn: Boolean, verifyCode: String? = null) = launchApi({
        authAccountRepository.updateWalletQuickPaySwitch(switchOn, verifyCode)
    }, onSuccess = {
        UserManager.updateTarget(
            quickPaySwitchSwitch = switchOn,
            notifyUpdatedEvent = false,
        )
        updateQuickPayResult.postValue(UIBizState.OnBizSuccess(Unit))
    }, onFailed = { error, code ->
        updateQuickPayResult.postValue(UIBizState.OnBizFailed(error))
    })

    /**
     * The list is cleared first, so calling this again never duplicates rows. With no logged-in
     * user it returns straight after clearing, leaving the list empty and posting no event.
     * Otherwise it adds nine rows in a fixed order and does not include the quick-pay row.
     */
    fun buildAccountSafeList() {
        accountSafeItemList.clear()
        val loginUser = UserManager.getLoginUser() ?: return
        accountSafeItemList.add(
            SettingsItemUIData(
                SelectEnum.GO_NEXT,
                SettingsEnum.CHANGE_PASSWORD,
                title = if (loginUser.hadPsw) "修改密码" else "设置密码"
            )
        )
        // A blank value such as "  " counts as unbound and shows "未绑定".
        accountSafeItemList.add(
            SettingsItemUIData(
                SelectEnum.GO_NEXT,
                SettingsEnum.BIND_EMAIL,
                description = loginUser.emailNum.takeIf { it.isNotBlank() } ?: "未绑定"
            )
        )
        accountSafeItemList.add(
            SettingsItemUIData(
                SelectEnum.GO_NEXT,
                SettingsEnum.BIND_PHONE,
                description = loginUser.phoneNum.takeIf { it.isNotBlank() } ?: "未绑定"
            )
        )
        accountSafeItemList.add(
            SettingsItemUIData(
                SelectEnum.GO_NEXT,
                SettingsEnum.BIND_WECHAT,
                description = if (loginUser.isBindWechat) "已绑定" else "未绑定"
            )
        )
        accountSafeItemList.add(
            SettingsItemUIData(
                SelectEnum.GO_NEXT,
                SettingsEnum.BIND_QQ,
                description = if (loginUser.isBindQQ) "已绑定" else "未绑定"
            )
        )
        accountSafeItemList.add(
            SettingsItemUIData(
                SelectEnum.GO_NEXT,
                SettingsEnum.BIND_ALI_PAY,
                description = if (loginUser.isBindAlipay) "已绑定" else "未绑定"
            )
        )
        accountSafeItemList.add(
            SettingsItemUIData(
                SelectEnum.GO_NEXT,
                SettingsEnum.FOLLOW_WECHAT_OFFICIAL,
            )
        )
        accountSafeItemList.add(
            SettingsItemUIData(
                SelectEnum.GO_NEXT,
                SettingsEnum.IDENTIFY,
                description = if (loginUser.identified) "已认证" else "未认证"
            )
        )
        accountSafeItemList.add(
            SettingsItemUIData(
                SelectEnum.GO_NEXT,
                SettingsEnum.ACCOUNT_OFF,
            )
        )
        accountSafeListResult.postValue(Unit)
    }

    /**
     * On failure the stored response is cleared but no event is posted, so observers of
     * serverQuickPaySettingFound hear only about successful fetches.
     */
    fun fetchQuickPayFeature() {
        launchApi({
            repository.queryServiceSupportQuickPay()
        }, onSuccess = {
            this.fetchByRegionResponse = it
            serverQuickPaySettingFound.postValue(Unit)
        }, onFailed = { _, _ ->
            this.fetchByRegionResponse = null
        }, withLoading = false)
    }

    /**
     * Any existing quick-pay row is removed first (the first match only), so repeated calls never
     * stack rows. If there is no user or quick pay is unsupported, the method returns with the row
     * removed. Example: with the nine rows from buildAccountSafeList, IDENTIFY sits at index 7, so
     * the switch goes in at index 8, before ACCOUNT_OFF.
     */
    fun tryInflateUserQuickPaySwitchItem() {
        try {
            val iterator = accountSafeItemList.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().settingType == SettingsEnum.QUICK_PAY) {
                    iterator.remove()
                    break
                }
            }
        } catch (e: Exception) {
        }
        val loginUser = UserManager.getLoginUser()?.takeIf {
            quickPayFeatureSupported
        } ?: return
        // 免密支付开关插在实名认证项之后
        accountSafeItemList.indexOfFirst {
            it.settingType == SettingsEnum.IDENTIFY
        }.takeIf { it > -1 }?.apply {
            try {
                val quickPayItem = SettingsItemUIData(
                    SelectEnum.SWITCH_SELECT,
                    SettingsEnum.QUICK_PAY,
                    description = "果币免密支付，开启时${quickPayAcceptedMaxAmount ?: "100"}元以下订单免验证码"
                ).also {
                    // The switch starts in the user's current isOpenQuickPay state.
                    it.isSelected = loginUser.isOpenQuickPay
                }
                accountSafeItemList.add(this + 1, quickPayItem)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Created empty on first access and shared by both list-building methods. Observers get only a
     * Unit event and must read this list for the rows.
     */
    val accountSafeItemList: MutableList<SettingsItemUIData> by lazy {
        mutableListOf()
    }

    companion object {
        const val ACTION_CHECK_WITH_SEND_VERIFY_CODE = "1"
    }

}
