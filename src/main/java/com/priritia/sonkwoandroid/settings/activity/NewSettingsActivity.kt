/*
 * Shows a settings list whose rows are built by SettingsModel and whose meaning depends on row
 * position and login state. initView registers for EventBus, wires the row click listener and the
 * bottom button, then asks the view model for the list. createObserve feeds the list and each
 * toggle result back into the shared adapter. When logged in, index 5 is watermark, 6 is
 * recommendation and 7 is cache; when logged out there are two rows, 0 cache and 1 about. A
 * LoginSuccessBean event reloads the logged-in list while the page is open.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.router.routing
import com.obnotro.base.utils.CacheUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.bean.busbean.LoginSuccessBean
import com.obnotro.common.router.ObnotroFragmentRouter
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityNewSettingsBinding
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.settings.adapter.SettingsCommonAdapter
import com.priritia.sonkwoandroid.settings.dialog.ClearCacheDialog
import com.priritia.sonkwoandroid.settings.model.SettingsModel
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设置页
 */
@Deprecated("使用V2")
class NewSettingsActivity : BaseActivity<SettingsModel, ActivityNewSettingsBinding>(R.layout.activity_new_settings) {

    /**
     * One adapter instance is shared by the click listener, the observers, clearCache and the
     * update-dot check, so they all read and change the same row objects.
     */
    private val setAdapter: SettingsCommonAdapter by lazy { SettingsCommonAdapter(ObnotroFragmentRouter.TO_SETTINGS_CONTAINER) }

    companion object{
        private const val REQUEST_CODE_TO_ACCOUNT_DELETE = 1012

        fun launch(context: Context?) {
            context?.routing("/appui/settings/NewSettingsActivityV2")
        }

    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        Tracker.postTrackTryDirectly("visitPage", mapOf("page_name" to "my_setup"))
        // The guard keeps a second register call from reaching EventBus, which throws when a
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mBinding.titleBar.setCenterTitleText("设置")
        mBinding.rcv.layoutManager = LinearLayoutManager(this)
        setAdapter.setOnItemClickListener { adapter, view, position ->
            if (setAdapter.getItem(position).type == "check") {
                val data = if (setAdapter.getItem(position).isSelected) "close" else "open"
                when (position) {
                    // Watermark takes the "open"/"close" string, while the recommendation setter
                    // on the next branch takes the negated Boolean instead.
                    5 -> mViewModel.setWaterMark(status = data)//水印
                    6 -> mViewModel.setSettingsRecommend(
                        !setAdapter.getItem(position).isSelected
                    )  //推荐设置
                }
            } else {
                // Login state is read again at click time, and the indices below assume the
                // logged-in list layout.
                if (MainActivity.isLogin()) {
                    when (position) {
                        0 -> {//基础资料
                            Tracker.setTrackNode(
                                mBinding.rcv,
                                TrackNode("page_name" to "my_setup")
                            )
                            Tracker.postTrack(
                                mBinding.rcv,
                                "my_setup_info_click",
                            )

                            BaseInfoActivity.launch(this)
                        }

                        1 -> PageSkipUtils.toPage(this, "AddressListPage") //地址管理
                        2 -> {
                            Tracker.postTrackTryDirectly(
                                "my_seas_click",
                                mapOf("page_name" to "my")
                            )
                            routing("/appui/settings/AccountSafeActivityV2")
                        }//帐号安全

                        3 -> PrivacySettingsActivity.launch(this)//隐私设置
                        4 -> PushSettingActivity.launch(this)//推送设置

                        7 -> {//清理缓存
                            clearCache()
                        }
                        8 -> {//意见反馈
                            Tracker.postTrackTryDirectly(
                                "suggest_feedback_click",
                                mapOf("page_name" to "my_setup")
                            )
                            PageSkipUtils.toPage(this,"FeedbackPage")
                        }
                        9 -> AboutUsActivity.launch(this)//关于我们
                    }
                } else {//用户未登录
                    when (position) {
                        0 -> clearCache()//清理缓存
                        1 -> AboutUsActivity.launch(this)//关于我们
                    }
                }
            }

        }
        mBinding.rcv.adapter = setAdapter
        //未登录状态只有清理缓存、关于我们
        val isLogin = MainActivity.isLogin()
        // The list shape is chosen from login state, and recommendation status is fetched only for
        // logged-in users because only their list has row 6.
        mViewModel.getData(isLogin)
        if (isLogin) {
            mViewModel.getRecommendStatus()
            mBinding.tvLogout.text = "退出"
            mBinding.tvLogout.setOnClickListener {
                Tracker.setTrackNode(
                    mBinding.rcv,
                    TrackNode("page_name" to "my_setup")
                )
                Tracker.postTrack(
                    mBinding.rcv,
                    "exit_button_click",
                )
                // Order matters: the view model logout runs first, then the local login state is
                // cleared, then the page closes.
                mViewModel.logoutByJava()
                LoginInterceptCoroutinesManager.loginOut(true)
                finish()
            }
        } else {
            mBinding.tvLogout.text = "登录/注册"
            mBinding.tvLogout.setOnClickListener {
                // Which of the three callbacks runs is decided by checkLogin; nextAction closes
                // this page.
                LoginInterceptCoroutinesManager.get().checkLogin(loginAction = {
                    mBinding.rcv.context?.let {
                        PageSkipUtils.toPage(it,"LoginPage")
                    }
                }, identityAction = {
                    mBinding.rcv.context?.let {
                        IdentityActivity.launch(it, true, Bundle().apply {
                            putBoolean("isIdentified", false)
                        })
                    }
                }, nextAction = {
                    finish()
                })
            }
        }
    }

    /**
     * 清空缓存
     * */
    private fun clearCache() {
        // On confirm the cache is cleared and its new total size is written into the cache row,
        // which is index 7 when logged in and index 0 otherwise.
        ClearCacheDialog.newInstance()
            .setOnDialogClickListener(object : ClearCacheDialog.OnDialogClickListener {
                override fun onConfirm() {
                    CacheUtils.clearAllCache(this@NewSettingsActivity)
                    if (MainActivity.isLogin()) {
                        setAdapter.getItem(7).content = CacheUtils.getTotalSize(this@NewSettingsActivity)
                        setAdapter.notifyItemChanged(7)
                    } else {
                        setAdapter.getItem(0).content = CacheUtils.getTotalSize(this@NewSettingsActivity)
                        setAdapter.notifyItemChanged(0)
                    }
                }
            })
            .show(supportFragmentManager)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init()
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.settingList.observe(this, Observer {
            it?.let {
                // For logged-in users the watermark row (index 5) is seeded from the cached user
                // info, falling back to false when there is no user info.
                if (MainActivity.isLogin()) {
                    setAdapter.data.clear()
                    it[5].isSelected = MainActivity.getUserInfo()?.isOpenWaterMark ?: false
                }
                // setList replaces the rows, so the update-dot check must run after it to see the
                // new titles.
                setAdapter.setList(it)
                checkShowAppUpdateDot()
            }
        })
        mViewModel.setWaterMarkResult.observe(this, Observer {
            // An empty result string counts as success; only then is row 5 flipped locally and the
            // user info refresh flag set.
            if (it.isEmpty()) {
                ToastUtil.showToast(this, "设置成功")
                setAdapter.getItem(5).isSelected = !setAdapter.getItem(5).isSelected
                setAdapter.notifyItemChanged(5)
                SubChange.get().setUpdateUserInfoMsg(false)
            } else {
                ToastUtil.showToast(this, "网络异常，请稍后重试")
            }
        })
        mViewModel.setRecommendResult.observe(this, Observer {
            // Any result other than the literal "error" counts as success and flips row 6.
            if (it != "error") {
                ToastUtil.showToast(this, "设置成功")
                setAdapter.getItem(6).isSelected = !setAdapter.getItem(6).isSelected
                setAdapter.notifyItemChanged(6)
            } else {
                ToastUtil.showToast(this, "设置失败，请稍后重试")
            }
        })
        // The server status overwrites row 6 directly, without flipping it.
        mViewModel.getRecommendStatus.observe(this, Observer {
            setAdapter.getItem(6).isSelected = it
            setAdapter.notifyItemChanged(6)
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored; an OK result for the account-delete request
        // code closes the page.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_TO_ACCOUNT_DELETE -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread because it touches views; on a successful login it rebuilds the
     * logged-in list and rewires the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginToChangeFragment(bean: LoginSuccessBean) {
        if (bean.isSuccess) {
            mViewModel.getData(true)
            mViewModel.getRecommendStatus()
            mBinding.tvLogout.text = "退出"
            mBinding.tvLogout.setOnClickListener {

                // This logout path calls loginOut with no argument and skips the tracking and view
                // model logout used in initView.
                LoginInterceptCoroutinesManager.loginOut()
                finish()
            }
        }
    }

    private fun checkShowAppUpdateDot() {
        ObnotroHelper.getNeedLocalData("should_show_app_update_dot") {
            // Strict parsing means only the exact text "true" shows the dot; "TRUE", "1" or null
            // give false.
            val shouldShowDot = it.toBooleanStrictOrNull() == true
            try {
                // The about row is found by its title rather than by index, so the dot follows the
                // row in either list layout; any exception during the scan is ignored.
                setAdapter.data.forEachIndexed { index, settingsBean ->
                    if ("关于我们" == settingsBean.title) {
                        settingsBean.showDot = shouldShowDot
                        setAdapter.notifyItemChanged(index)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

}
