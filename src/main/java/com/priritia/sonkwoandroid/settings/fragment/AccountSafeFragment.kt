/*
 * Shows the account-security settings list, sends each row tap to its own screen or action, and
 * runs the quick-pay on/off flow. initView registers for EventBus events, installs the adapter and
 * requests the user's data. The mineDataResult observer copies that data into the shared
 * MainActivity.userInfo and then asks the ViewModel to build the row list, which accountList
 * pushes into the adapter. Quick-pay changes go through getQuickPay, and a successful result flips
 * the local flag, the row and the shared user info together. Task-finish events trigger a fresh
 * data request.
 */
package com.priritia.sonkwoandroid.settings.fragment

import android.os.Bundle
import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.router.ObnotroFragmentRouter
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.RouterFragment
import com.priritia.databinding.FragmentAccountSafeBinding
import com.priritia.sonkwoandroid.dialog.QuickPayDialog
import com.priritia.sonkwoandroid.main.model.MainViewModel
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.settings.activity.FollowOfficialActivity
import com.priritia.sonkwoandroid.settings.activity.SettingsActivity
import com.priritia.sonkwoandroid.settings.adapter.SettingsCommonAdapter
import com.priritia.sonkwoandroid.settings.model.SettingsModel
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountSafeFragment :
    RouterFragment<SettingsModel, FragmentAccountSafeBinding>(R.layout.fragment_account_safe) {

    companion object {
        fun newInstance(): AccountSafeFragment {
            return AccountSafeFragment()
        }
    }

    /**
     * 主页面ViewModel
     */
    private val mainViewModel: MainViewModel by viewModels()


    /**
     * The adapter receives the account-safe router key; rows are addressed below by fixed
     * positions 0 to 5.
     */
    private val accountAdapter by lazy { SettingsCommonAdapter(ObnotroFragmentRouter.TO_ACCOUNT_SAFE) }
    /**
     * Kept as a field so the quick-pay result observer can close the code dialog after quick pay
     * is enabled.
     */
    private var dialog: QuickPayDialog? = null

    /**
     * Called each time a verification code request succeeds, so whoever set it can start a
     * countdown.
     */
    var listener: UpdateCountDownListener? = null

    override fun initView() {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        bundleOf().getBoolean("IS_FROM_SETTING")

        mBinding.titleBar.apply {
            setCenterTitleText("账号安全")
            setLeftClickListener {
                // Inside SettingsActivity a back press returns to the previous settings page; in
                // any other host the whole activity is closed.
                if (ActivityUtils.getTopActivity() is SettingsActivity) {
                    activity.onBackPressed()
                } else {
                    activity.finish()
                }
            }
        }

        mBinding.rcv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            accountAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    when (position) {
                        0 -> {  //修改密码
                            activity.navigation(ObnotroFragmentRouter.TO_CHANGE_PSW)
                        }
                        1 -> {  //绑定手机
                            // An empty content string means no phone is bound yet, so the user
                            // goes to the first-time bind screen with value true; otherwise to the
                            // rebind screen.
                            if (accountAdapter.getItem(position).content == "") {
                                activity.navigation(
                                    ObnotroFragmentRouter.TO_BIND_PHONE,
                                    bundleOf("value" to true)
                                )
                            } else {
                                activity.navigation(ObnotroFragmentRouter.TO_BIND_NEW_PHONE)
                            }
                        }
                        2 -> { //绑定微信
                            activity.navigation(ObnotroFragmentRouter.TO_BIND_WECHAT)
                            // The page name is attached to the RecyclerView node before posting,
                            // so the wechat-bind event carries it.
                            val trackNode =
                                TrackNode("page_name" to SettingsActivity::class.simpleName.toString())
                            Tracker.setTrackNode(mBinding.rcv, trackNode)
                            Tracker.postTrack(mBinding.rcv, "my_setupAccountBindWechat")
                        }
                        3 -> { //关注官方账号
                            FollowOfficialActivity.launch(requireContext())
                        }
                        4 -> { // 实名认证
                            val bundle = Bundle()
                            // The identity screen is told whether the row already shows the
                            // verified label.
                            if (accountAdapter.getItem(position).content == "已认证") {
                                bundle.putBoolean("isIdentified", true)
                            } else {
                                bundle.putBoolean("isIdentified", false)
                            }
                            IdentityActivity.launch(requireContext(), false, bundle)
                        }
                        5 -> { //免密支付
                            // Enabling quick pay needs a code entered in a dialog. Disabling skips
                            // the dialog and sends an empty code, as in the else branch.
                            if (!mViewModel.isOpenQuickPay) {    //未开启免密时，需通过弹窗验证码开启
                                dialog = QuickPayDialog.newInstance(requireContext())
                                dialog?.setDialogGravity(Gravity.CENTER)
                                    ?.isFromBottom(false)
                                dialog?.setOnGetCodeListener(object : QuickPayDialog.OnGetCodeListener {
                                    override fun getCode() {
                                        this@AccountSafeFragment.showLoadingDialog()
                                        mViewModel.getCode()
                                    }
                                })
                                dialog?.setOnConfirmListener(object : QuickPayDialog.OnConfirmListener {
                                    override fun onConfirm(code: String) {
                                        this@AccountSafeFragment.showLoadingDialog()
                                        // isOpenQuickPay is false on this path, so the request
                                        // always asks for quick pay to be enabled.
                                        mViewModel.getQuickPay(!mViewModel.isOpenQuickPay, code)
                                    }
                                })
                                dialog?.show()
                            } else {
                                this@AccountSafeFragment.showLoadingDialog()
                                mViewModel.getQuickPay(!mViewModel.isOpenQuickPay, "")
                            }
                        }
                    }
                }
            }

            adapter = accountAdapter
        }

        // Starts the load whose result arrives through mineDataResult in createObserve.
        mViewModel.getMineData()

        Tracker.setTrackNode(this, TrackNode("page_name" to "my_setupAccount"))
        Tracker.postTrack(this, "visitPage")
    }

    fun setUpdateCountDownListener(listener: UpdateCountDownListener) {
        this@AccountSafeFragment.listener = listener
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.apply {

            // A successful code request only shows a toast and notifies the countdown listener;
            // the dialog stays open for code entry.
            getCodeResult.observe(viewLifecycleOwner) {
                ToastUtil.showToast(requireContext(), "验证码获取成功")
                listener?.count()
            }


            getQuickPayResult.observe(viewLifecycleOwner) {
                // On success the requested change took effect, so the local flag is flipped to
                // match. For example, false becomes true, row 5 shows selected, and the dialog is
                // dismissed. Going from true to false only updates the row.
                if (it) {
                    mViewModel.isOpenQuickPay = !mViewModel.isOpenQuickPay
                    accountAdapter.getItem(5).isSelected = mViewModel.isOpenQuickPay
                    if (mViewModel.isOpenQuickPay) {
                        ToastUtil.showToast(requireContext(), "免密支付已开启")
                        dialog?.mDismiss()
                    }
                    accountAdapter.notifyItemChanged(5)
                    // The shared user info is updated so other screens see the new state:
                    // openQuickPay and the "enabled"/"disabled" string are set, then handed to
                    // MainViewModel.
                    val userInfo = MainActivity.userInfo
                    userInfo?.apply {
                        openQuickPay = mViewModel.isOpenQuickPay
                        quickPayMap["user_quick_pay_enabled"] =
                            if (mViewModel.isOpenQuickPay) "enabled" else "disabled"
                        mainViewModel.updateUserBean(this)
                    }
                } else {
                    // Any false result leaves the flag, the row and the user info unchanged.
                    ToastUtil.showToast(requireContext(), "操作失败，请重试")
                }
            }
            accountList.observe(viewLifecycleOwner) {
                it?.let {
                    accountAdapter.setList(it)
                }
            }

            // If the request fails, the list is still built from the cached user info, so the
            // screen is not left empty.
            errorResponse.observe(viewLifecycleOwner) {
                MainActivity.userInfo?.let { getAccountData(it) }
            }

            mineDataResult.observe(viewLifecycleOwner) {
                // Nothing is updated when no cached user exists. The pair's first part holds
                // profile and configs, and the second holds wallet settings and may be null.
                MainActivity.userInfo?.let { userBean ->
                    if (it.first.configs?.isNotEmpty() == true) {
                        // Every config with key quick_pay and kind wallet overwrites the map, so
                        // if several match, the last one wins.
                        it.first.configs?.forEach { config ->
                            if (config.key == "quick_pay" && config.kind == "wallet") {
                                userBean.quickPayMap["id"] = config.id.toString()
                                userBean.quickPayMap["user_quick_pay_enabled"] = config.value
                                userBean.openQuickPay = config.value == "enabled"
                            }
                        }
                    }
                    // Null masked values become empty strings, which the phone row treats as "not
                    // bound".
                    userBean.phoneNum = it.first.phone_number_asterisks ?: ""
                    userBean.emailNum = it.first.email_asterisks ?: ""
                    userBean.identityNum = it.first.credential_num_asterisks ?: ""
                    val size = it.first.platforms?.size
                    if (size != null) {
                        // Stops at the first wechat platform. No match leaves bindWechat as it
                        // was, so this never resets it to false.
                        for (i in 0 until size) {
                            if (it.first.platforms!![i].kind == "wechat") {
                                userBean.bindWechat = true
                                break
                            }
                        }
                    }
                    // Wallet values are stored as strings, so the map holds text such as "true" or
                    // a formatted amount.
                    if (it.second != null) {
                        val pre = it.second!!.wallet_quick_pay_enabled
                        userBean.quickPayMap["wallet_quick_pay_enabled"] = pre.toString()
                    }

                    if (it.second != null) {
                        val sh = it.second!!.wallet_quick_pay_amount
                        userBean.quickPayMap["wallet_quick_pay_amount"] = sh.toString()
                    }
                    // The merged bean is saved before the row list is rebuilt from it.
                    ObnotroHelper.setBeanToUserInfo(userBean)
                    mViewModel.getAccountData(userBean)
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTaskResult(bean: TaskFinishBean) {
        // Only identity, profile-info or wechat-binding completions reload the data; other task
        // events are ignored.
        if (bean.isFinishIdentity || bean.isFinishInfo || bean.isBindWechat) mViewModel.getMineData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so a destroyed fragment no longer receives task
        // events.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * Callback for the verification-code countdown; the fragment only calls count() and does not
     * time anything itself.
     */
    interface UpdateCountDownListener {
        fun count()
    }
}
