/*
 * Shows the account security settings as a list and turns each tap into navigation, a quick-pay
 * toggle or the account write-off flow. The view model builds the item list, and the observers
 * copy its accountSafeItemList into the adapter whenever a list result or server quick-pay setting
 * arrives. Enabling quick pay runs in steps: the dialog asks for an SMS code, a required action
 * check may show the check dialog, a passed check with bizCode "1" resends the code, and
 * confirming sends the code to updateQuickPay. The outcome comes back through
 * updateQuickPayResult, which updates the switch row.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.router.routing
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.priritia.R
import com.priritia.databinding.ActivityAccountSafeV2Binding
import com.priritia.sonkwoandroid.dialog.QuickPayDialog
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.SettingsEnum
import com.priritia.sonkwoandroid.settings.adapter.SettingsCommonAdapterV2
import com.priritia.sonkwoandroid.settings.model.AccountSafeModel
import com.priritia.sonkwoandroid.settings.trackAccountSafeVisible
import com.priritia.sonkwoandroid.settings.trackClickAccountOff
import com.priritia.utils.ObnotroBaseUICompatActivity

class AccountSafeActivityV2 : ObnotroBaseUICompatActivity<AccountSafeModel, ActivityAccountSafeV2Binding>(R.layout.activity_account_safe_v2) {

    /**
     * Holds the latest quick-pay dialog. It stays null until quick pay is first switched on, so
     * the dismiss and countdown calls in the observers do nothing before then.
     */
    private var dialog: QuickPayDialog? = null

    /**
     * 行为校验弹窗
     */
    private val actionCheckDialog by lazy {
        ChuanglanActionCheckDialog(this)
    }

    private val accountSafeAdapter by lazy {
        SettingsCommonAdapterV2()
    }

    /**
     * A 1dp spacer between rows, kept as a single instance so initView can remove it before adding
     * it.
     */
    private val listItemDecoration by lazy {
        SimplePLPSpaceItemLine(1.dp.toInt(), false, false)
    }

    override fun getRegisterUserDataUpdatedEvent(): Boolean {
        return true
    }

    override fun initParams(): Boolean {
        return true
    }

    override fun UIHeaderBuilder.buildHeader() {
        centerTitle("账号安全")
        leftBackBlack()
    }

    override fun initView() {
        trackAccountSafeVisible()

        with(uiBinding.main) {
            layoutManager = LinearLayoutManager(this@AccountSafeActivityV2)
            // Dispatches on the tapped item's settingType, and any type not listed is ignored.
            // Most branches only route to another page and change nothing locally.
            accountSafeAdapter.setOnItemClickListener { _, _, position ->
                val item = accountSafeAdapter.getItem(position)
                when(item.settingType) {
                    SettingsEnum.CHANGE_PASSWORD -> {
                        routing("/appui/login/PwdNewEditActivity")
                    }
                    SettingsEnum.BIND_EMAIL -> {
                        routing("/appui/login/EmailBindUpdateActivity")
                    }
                    SettingsEnum.BIND_PHONE -> {
                        // The routing bean travels in the bundle under "key_account_params_info",
                        // the same key the third-party binding branches use.
                        routing(
                            "/appui/login/PhoneBindUpdateActivity",
                            bundleOf("key_account_params_info" to AccountRoutingBean.createByOpenBindPhoneFromSimple(true))
                        )
                    }
                    // WeChat, QQ and Alipay all open BindThirdPlatformActivity and differ only in
                    // the routing bean passed.
                    SettingsEnum.BIND_WECHAT -> {
                        routing(
                            "/appui/login/BindThirdPlatformActivity",
                            bundleOf("key_account_params_info" to AccountRoutingBean.createByOpenBindWeChatFromSimple(needBack = false, needResult = true))
                        )
                    }
                    SettingsEnum.BIND_QQ -> {
                        routing(
                            "/appui/login/BindThirdPlatformActivity",
                            bundleOf("key_account_params_info" to AccountRoutingBean.createByOpenBindQQtFromSimple(needBack = false, needResult = true))
                        )
                    }
                    SettingsEnum.BIND_ALI_PAY -> {
                        routing(
                            "/appui/login/BindThirdPlatformActivity",
                            bundleOf("key_account_params_info" to AccountRoutingBean.createByOpenBindAliPayFromSimple(needBack = false, needResult = true))
                        )
                    }
                    SettingsEnum.FOLLOW_WECHAT_OFFICIAL -> {
                        routing("/appui/settings/FollowOfficialActivity")
                    }
                    SettingsEnum.IDENTIFY -> {
                        routing("/appui/login/IdentityActivity")
                    }
                    SettingsEnum.QUICK_PAY -> {
                        // Asks for the opposite of the row's current state: a selected row
                        // requests off, an unselected row requests on. The row is not changed here
                        // and is updated only when updateQuickPayResult reports success.
                        handleUpdateQuickPay(!item.isSelected)
                    }
                    SettingsEnum.ACCOUNT_OFF -> {
                        trackClickAccountOff()
                        // The request code lets onActivityResult recognize the return from this
                        // page.
                        AccountWrittenOffActivity.launch(this@AccountSafeActivityV2, REQUEST_CODE_TO_ACCOUNT_DELETE)
                    }
                    else -> {}
                }
            }
            adapter = accountSafeAdapter
            // Removing first means a repeated initView does not stack a second copy of the same
            // decoration.
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)
        }
    }

    override fun initObserver() {
        // No observers are registered if viewModel is null.
        viewModel?.let { vm ->
            vm.needChuanglanActionCheckEvent.observe(this) {
                val (msg, _) = it
                // Only the message half of the event pair is used, and the result comes back
                // through actionCheckCallback.
                actionCheckDialog.show(msg, actionCheckCallback)
            }

            // On success the new state is read from UserManager.loginUser, not from the request.
            // With no logged-in user there is no toast, the dialog stays open and the list is left
            // as it is.
            vm.updateQuickPayResult.observe(this) { result ->
                when(result) {
                    is UIBizState.OnBizSuccess -> {
                        // 修改免密支付成功

                        // 顶部提示
                        UserManager.loginUser?.let { user ->
                            val openQuickPay = user.isOpenQuickPay
                            showToast(if(openQuickPay) "免密支付已开启" else "免密支付已关闭")

                            // 收起弹窗
                            dialog?.mDismiss()

                            // 刷新adapter列表
                            try {
                                // Every QUICK_PAY row is set to the user's current state. Any
                                // exception thrown during the scan is swallowed.
                                accountSafeAdapter.data.forEachIndexed { index, accountSafeItem ->
                                    if(accountSafeItem.settingType == SettingsEnum.QUICK_PAY) {
                                        accountSafeItem.isSelected = openQuickPay
                                        accountSafeAdapter.notifyItemChanged(index)
                                    }
                                }
                            } catch(_: Exception) {}
                        }
                    }
                    is UIBizState.OnBizFailed -> {
                        // 修改免密支付失败
                        showToast(result.error.msg)
                    }
                    else -> {}
                }
            }

            vm.getSmsCodeResult.observe(this) {state ->
                when(state) {
                    is UIBizState.OnBizSuccess -> {
                        showToast("验证码获取成功")
                        // handleSendVerifyCode has already called countDown before its request, so
                        // on that path countDown runs twice.
                        dialog?.countDown()
                    }
                    is UIBizState.OnBizFailed -> {
                        showToast(state.error.msg)
                    }
                    else -> {}
                }
            }

            vm.accountSafeListResult.observe(this) {
                // The emitted value is ignored, and the adapter is reset to the view model's whole
                // current list.
                accountSafeAdapter.setList(vm.accountSafeItemList)
            }

            vm.serverQuickPaySettingFound.observe(this) {
                // The view model may add the quick-pay switch row first, and the adapter then gets
                // the full list again.
                vm.tryInflateUserQuickPaySwitchItem()
                accountSafeAdapter.setList(vm.accountSafeItemList)
            }
        }
    }

    override fun initData() {
        refreshPageData()
    }

    /**
     * Rebuilds from locally held user data only, without requesting the user data parts again.
     */
    override fun onReceiveUserDataUpdated(event: UserDataUpdatedEvent) {
        // 局部刷新
        refreshPageData(true)
    }

    /**
     * Builds the list at once from current data. Unless onlyLocalRefresh is set, it then refreshes
     * four user data parts and rebuilds the list when they finish.
     */
    private fun refreshPageData(onlyLocalRefresh : Boolean = false) {
        viewModel?.run {
            buildAccountSafeList()
            if(!onlyLocalRefresh) {
                // 刷新用户数据
                UserManager.refreshUserRelationData(
                    partList = listOf(
                            UserManager.UserDataPartEnum.ACCOUNT_INFO,
                            UserManager.UserDataPartEnum.PLATFORM_INFO,
                            UserManager.UserDataPartEnum.IDENTITY_INFO,
                            UserManager.UserDataPartEnum.ACCOUNT_CONFIG_DATA),
                    callback = object : UserManager.DefRefreshUserDataCallback() {
                        // Runs whether or not every part succeeded, so the list and quick-pay
                        // feature are refetched even after a partial failure.
                        override fun onFinish(
                            allPartSuccess: Boolean,
                            errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>,
                        ): Boolean {
                            // If the page context is gone, the rebuild and fetch are skipped.
                            this@AccountSafeActivityV2.getPageContext() ?: return true

                            buildAccountSafeList()
                            fetchQuickPayFeature()

                            return true
                        }
                    })
            }
        }
    }

    /**
     * 处理修改免密支付
     */
    private fun handleUpdateQuickPay(
        switchOn: Boolean
    ) {
        // The phone check runs before the switchOn branch, so a user without a non-blank phone
        // number gets this toast when turning quick pay off as well as on.
        UserManager.loginUser?.phoneNum?.takeIf { it.isNotBlank() } ?: run {
            showToast("请先绑定手机号再开启免密支付")
            return
        }
        if (switchOn) {
            // A new dialog is created each time quick pay is switched on, replacing the stored
            // reference.
            dialog = QuickPayDialog.newInstance(this)
            dialog?.apply {
                setDialogGravity(Gravity.CENTER)
                    .isFromBottom(false)
                setOnGetCodeListener(object : QuickPayDialog.OnGetCodeListener{
                    override fun getCode() {
                        // The first code request carries no action-check data. If the view model
                        // then needs a check, the retry comes through onPostChuanglanActionCheck.
                        viewModel?.senQuickPaySmsCode(null)
                    }

                })
                setOnConfirmListener(object : QuickPayDialog.OnConfirmListener {
                    override fun onConfirm(code: String) {
                        viewModel?.updateQuickPay(true, code)
                    }
                })
                show()
            }
        } else {
            // Turning quick pay off sends no code and shows no dialog.
            viewModel?.updateQuickPay(false)
        }
    }

    private val actionCheckCallback = object : ChuanglanActionCheckDialog.Callback {
        override val fragmentManagerIns: FragmentManager? get() {
            // Returns null when getCheckActivityStatus fails for this activity, so the check
            // dialog gets no fragment manager.
            return this@AccountSafeActivityV2.takeIf { it.getCheckActivityStatus() }?.supportFragmentManager
        }

        override fun onChuanglanActionCheckResult(
            isCancel: Boolean,
            data: ChuanglanActionCheckDialog.CheckData?,
            errorMsg: String?,
            bizCode: String?,
        ) {
            // A null data value, for example after a cancel, ends the flow here, and isCancel and
            // errorMsg are not read.
            data?.let { data ->
                onPostChuanglanActionCheck(data, bizCode)
            }
        }

    }

    /**
     * [actionCheckDialog]通过
     */
    private fun onPostChuanglanActionCheck(
        data: ChuanglanActionCheckDialog.CheckData,
        bizCode: String?,
    ) {
        this.getPageContext() ?: return

        bizCode ?: return

        // Only bizCode "1" leads to a code resend. Any other code, or a null one, does nothing.
        when (bizCode) {
            "1" -> {
                handleSendVerifyCode(data)
            }
            else -> {

            }
        }
    }

    /**
     * 获取短信验证码
     */
    private fun handleSendVerifyCode(actionCheckData : ChuanglanActionCheckDialog.CheckData? = null) {
        this.getPageContext()?: return
        dialog?.countDown()
        // Sends the request again, this time with the passed check data attached.
        viewModel?.senQuickPaySmsCode(actionCheckData)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK returns are handled, and of those only the write-off request code. That
        // code passes OK on to this page's caller and closes this page.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_TO_ACCOUNT_DELETE -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {

        private const val REQUEST_CODE_TO_ACCOUNT_DELETE = 1012

    }
}
