/*
 * Shows the account security settings as a list whose rows come from SettingsModel, and sends each
 * tap, chosen by row position, to another screen or to the quick-pay switch. On start, initView
 * asks for mine data; the mineDataResult observer copies the quick-pay config, WeChat binding and
 * wallet rates into MainActivity.userInfo, saves it, and asks for account data, and accountList
 * then fills the adapter. Turning quick pay on goes through QuickPayDialog and an SMS code, while
 * turning it off is sent at once; both paths report through getQuickPayResult. TaskFinishBean
 * events on EventBus trigger a reload. Callers open the screen through the companion's launch,
 * which sets the shared isTask flag.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.router.ObnotroFragmentRouter
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityNewAccountSafeBinding
import com.priritia.rnmodule.rnview.RnContainerLoginActivity
import com.priritia.sonkwoandroid.dialog.QuickPayDialog
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.main.model.MainViewModel
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.settings.adapter.SettingsCommonAdapter
import com.priritia.sonkwoandroid.settings.model.SettingsModel
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Deprecated("使用V2")
class NewAccountSafeActivity :
    BaseActivity<SettingsModel, ActivityNewAccountSafeBinding>(
        R.layout.activity_new_account_safe,
    ) {
    /**
     * This model is used only to push the user bean after quick pay changes.
     */
    private val mainViewModel: MainViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        bundleOf().getBoolean("IS_FROM_SETTING")

        mBinding.titleBar.setCenterTitleText("账号安全")
        mBinding.titleBar.setLeftClickListener {
            finish()
        }
        mBinding.rcv.layoutManager = LinearLayoutManager(this)
        // Rows are handled by their position, so this mapping only holds while the view model
        // builds the list in the same order: 0 password, 1 email, 2 phone, 3 WeChat, 4 QQ, 5
        // official account, 6 real-name, then 7 and 8.
        accountAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> {
                    // 修改密码
                    ChangePswActivity.launch(this)
                }

                1 -> {
                    // 绑定邮箱
                    var isEmail = false
                    if (accountAdapter.getItem(position).content != "未绑定") {
                        isEmail = true
                    }
                    startActivity(
                        Intent(
                            this@NewAccountSafeActivity,
                            EmailBindUpdateActivity::class.java,
                        ),
                    )
                }

                2 -> {
                    // 绑定手机号
                    BindPhoneActivity.launch(this)
                }

                3 -> {
                    // 微信
                    BindWechatActivity.launch(this)
                }

                // QQ binding opens through the router by path; the account bean is built with
                // needBack and needResult both false.
                4 -> {
                    accountAdapter.context.routing(
                        path = "/appui/login/BindThirdPlatformActivity",
                        params =
                            bundleOf(
                                "key_account_params_info" to
                                    AccountRoutingBean.createByOpenBindQQtFromSimple(
                                        needBack = false,
                                        needResult = false,
                                    ),
                            ),
                    )
                }

                5 -> {
                    FollowOfficialActivity.launch(this)
                }

                6 -> {
                    // 实名认证
                    val bundle = Bundle()
                    // The row's shown text decides the flag: only the exact text "已认证" passes
                    // isIdentified = true.
                    if (accountAdapter.getItem(position).content == "已认证") {
                        bundle.putBoolean("isIdentified", true)
                    } else {
                        bundle.putBoolean("isIdentified", false)
                    }
                    IdentityActivity.launch(
                        this,
                        false,
                        bundle,
                    )
                }
                7 -> {
                    // Row 7 is the quick-pay switch only when its label is "quick_pay"; with any
                    // other label, row 7 opens account deletion, the same action that row 8 runs.
                    if (accountAdapter.getItem(position).label == "quick_pay") {
                        // Quick pay needs a bound phone, which is read from the content of row 2,
                        // the phone row.
                        if (accountAdapter.getItem(2).content == "未绑定") {
                            ToastUtil.showToast(this, "请先绑定手机号再开启免密支付")
                            return@setOnItemClickListener
                        }
                        // When quick pay is off, turning it on needs an SMS code: getCode in the
                        // dialog asks for a code, and confirm sends the request with target state
                        // true (the negation of false) plus the code. When quick pay is on, the
                        // request with target false is sent right away with an empty code.
                        if (!mViewModel.isOpenQuickPay) {
                            // The dialog is kept in a field so the observers can start its
                            // countdown and dismiss it later.
                            dialog =
                                QuickPayDialog.newInstance(this)
                                    ?.apply {
                                        setDialogGravity(Gravity.CENTER).isFromBottom(false)
                                        setOnGetCodeListener(
                                            object : QuickPayDialog.OnGetCodeListener {
                                                override fun getCode() {
                                                    showLoadingDialog()
                                                    mViewModel.getCode()
                                                }
                                            },
                                        )
                                        setOnConfirmListener(
                                            object : QuickPayDialog.OnConfirmListener {
                                                override fun onConfirm(code: String) {
                                                    showLoadingDialog()
                                                    mViewModel.getQuickPay(
                                                        !mViewModel.isOpenQuickPay,
                                                        code,
                                                    )
                                                }
                                            },
                                        )
                                        show()
                                    }
                        } else {
                            showLoadingDialog()
                            mViewModel.getQuickPay(!mViewModel.isOpenQuickPay, "")
                        }
                    } else {
                        // The tap is tracked first, and then the deletion screen opens for a
                        // result, which onActivityResult handles.
                        Tracker.postTrackTryDirectly("my_seasar_click", mapOf("page_name" to "my_seas"))
                        // 注销账户页面
                        AccountWrittenOffActivity.launch(this, REQUEST_CODE_TO_ACCOUNT_DELETE)
                    }
                }
                8 -> {
                    // 注销账户页面
                    Tracker.postTrackTryDirectly("my_seasar_click", mapOf("page_name" to "my_seas"))
                    AccountWrittenOffActivity.launch(this, REQUEST_CODE_TO_ACCOUNT_DELETE)
                }
                else -> {
                }
            }
        }
        mBinding.rcv.adapter = accountAdapter
        // The reply arrives through mineDataResult, which goes on to build the list.
        mViewModel.getMineData()

        // The page node is set before the visit event so that the event carries page_name
        // my_setupAccount.
        Tracker.setTrackNode(this, TrackNode("page_name" to "my_setupAccount"))
        Tracker.postTrack(this, "visitPage")
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
    }

    /**
     * Built on first use in initView; the route constant tells the shared adapter which settings
     * page it serves.
     */
    private val accountAdapter by lazy {
        SettingsCommonAdapter(ObnotroFragmentRouter.TO_ACCOUNT_SAFE)
    }

    /**
     * Stays null until the enable flow runs, and newInstance may itself return null, so every use
     * goes through a safe call.
     */
    private var dialog: QuickPayDialog? = null

    override fun createObserve() {
        super.createObserve()
        // Each code that arrives shows a toast and starts the dialog's countdown; with no dialog,
        // only the toast appears.
        mViewModel.getCodeResult.observe(this) {
            ToastUtil.showToast(this, "验证码获取成功")
            dialog?.countDown()
        }
        mViewModel.getQuickPayResult.observe(this) {
            // A true result means the requested state, the opposite of the old one, now holds, so
            // the local flag is flipped. Example: off, confirm with a code, success, so
            // isOpenQuickPay becomes true, row 7 is selected, a toast shows and the dialog closes.
            // When turning off, only the row and the user info change.
            if (it) {
                mViewModel.isOpenQuickPay = !mViewModel.isOpenQuickPay
                accountAdapter.getItem(7).isSelected = mViewModel.isOpenQuickPay
                if (mViewModel.isOpenQuickPay) {
                    ToastUtil.showToast(this, "免密支付已开启")
                    dialog?.mDismiss()
                }
                accountAdapter.notifyItemChanged(7)
                // The cached user is kept in step: the boolean and the map entry "enabled" or
                // "disabled" are updated, and then the main view model is told.
                MainActivity.userInfo?.let { user ->
                    user.openQuickPay = mViewModel.isOpenQuickPay
                    user.quickPayMap["user_quick_pay_enabled"] =
                        if (mViewModel.isOpenQuickPay) {
                            "enabled"
                        } else {
                            "disabled"
                        }
                    mainViewModel.updateUserBean(user)
                }
            } else {
                ToastUtil.showToast(this, "操作失败，请重试")
            }
        }
        mViewModel.accountList.observe(this) {
            it?.let {
                accountAdapter.setList(it)
            }
        }
        // On an error response, the list is rebuilt from the cached user info, so the rows still
        // appear without fresh data.
        mViewModel.errorResponse.observe(this) {
            MainActivity.userInfo?.let { user ->
                mViewModel.getAccountData(user)
            }
        }
        // The result is a pair of the mine bean and a rate bean, and the rate bean may be null.
        // Only the config with key quick_pay and kind wallet is copied, so its id and value go
        // into quickPayMap. openQuickPay is true only for the exact value "enabled"; for example,
        // "disabled" sets it to false.
        mViewModel.mineDataResult.observe(this) { (mineBean, rateBean) ->
            MainActivity.userInfo?.let { user ->
                mineBean.configs?.let { configs ->
                    configs.forEach { bizCfg ->
                        if (bizCfg.key == "quick_pay" && bizCfg.kind == "wallet") {
                            val quickPayId = bizCfg.id
                            user.quickPayMap["id"] = quickPayId.toString()
                            val quickPay = bizCfg.value
                            user.quickPayMap["user_quick_pay_enabled"] = quickPay
                            user.openQuickPay = quickPay == "enabled"
                        }
                    }
                }

                // Any platform of kind wechat marks WeChat as bound, and the loop stops at the
                // first match; when no platform matches, the flag keeps its old value.
                mineBean.platforms?.let {
                    for (i in it.indices) {
                        val bean = it[i]
                        if (bean.kind == "wechat") {
                            user.isBindWechat = true
                            break
                        }
                    }
                }
                // Wallet quick-pay fields are stored as strings, just like the other quickPayMap
                // entries.
                rateBean?.let {
                    user.quickPayMap["wallet_quick_pay_enabled"] =
                        it.wallet_quick_pay_enabled.toString()
                }
                rateBean?.let {
                    user.quickPayMap["wallet_quick_pay_amount"] = it.wallet_quick_pay_amount.toString()
                }
                // The updated user is saved first and then used to build the account rows.
                ObnotroHelper.setBeanToUserInfo(user)
                mViewModel.getAccountData(userInfo = user)
            }
        }
    }

    /**
     * Runs on the main thread; the page reloads only when the event reports an identity, info,
     * WeChat or email task as finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTaskResult(bean: TaskFinishBean) {
        if (bean.isFinishIdentity || bean.isFinishInfo || bean.isBindWechat || bean.isBindEmail) {
            mViewModel.getMineData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isTask lives in the companion, so it reflects how the last launch call opened this
        // screen; in that case, a TaskFinishBean(true) is posted before unregistering.
        if (isTask) {
            EventBus.getDefault().post(TaskFinishBean(true))
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; other results leave the page open.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // When deletion succeeds, this page hands RESULT_OK on to its caller and closes
            // itself.
            REQUEST_CODE_TO_ACCOUNT_DELETE -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_TO_ACCOUNT_DELETE = 1012

        /**
         * Shared by every instance; it is set in nextAction just before the start and keeps that
         * value until launch runs again.
         */
        var isTask = false

        fun launch(
            context: Context,
            isFromTask: Boolean = false,
        ) {
            // checkLogin receives three callbacks: loginAction opens the RN login container with
            // route name LoginPage, identityAction does nothing, and nextAction records isFromTask
            // and starts this screen.
            LoginInterceptCoroutinesManager.get().checkLogin(
                loginAction = {
                    val bundle =
                        bundleOf().apply {
                            putString(
                                "rn_router_name",
                                "LoginPage",
                            )
                        }
                    RnContainerLoginActivity.launch(context, bundle)
                },
                identityAction = {
                },
                nextAction = {
                    isTask = isFromTask
                    context.startActivity(
                        Intent(context, NewAccountSafeActivity::class.java),
                    )
                },
            )
        }
    }
}
