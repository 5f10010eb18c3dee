/*
 * Shows the settings screen as a list whose rows either open other pages or run an action here
 * (the watermark switch and cache clearing). initData asks the view model to build the rows. The
 * settingItemListFound observer then puts them in the adapter and fills in the update dot and the
 * cache size. Rows are changed in place and redrawn one at a time. The cache row's isReadable and
 * isWritable flags serve as busy guards while an async cache read or clear runs. A successful
 * login event, an OK result from the account-safe page, and logging out all close the page.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingForResult
import com.obnotro.base.router.toUserIdentity
import com.obnotro.base.utils.CacheUtils
import com.obnotro.base.work.UserManager
import com.obnotro.common.bean.busbean.LoginSuccessBean
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.common.widget.dsl.bgWithCorner
import com.priritia.R
import com.priritia.databinding.ActivityNewSettingsV2Binding
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.settings.SettingsEnum
import com.priritia.sonkwoandroid.settings.trackClickAccountSafe
import com.priritia.sonkwoandroid.settings.trackClickBaseInfo
import com.priritia.sonkwoandroid.settings.trackClickFeedBack
import com.priritia.sonkwoandroid.settings.trackClickLogOut
import com.priritia.sonkwoandroid.settings.trackSettingPageVisible
import com.priritia.sonkwoandroid.settings.adapter.SettingsCommonAdapterV2
import com.priritia.sonkwoandroid.settings.bean.SettingsItemUIData
import com.priritia.sonkwoandroid.settings.dialog.ClearCacheDialog
import com.priritia.sonkwoandroid.settings.model.NewSettingsModel
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.utils.ObnotroBaseUICompatActivity
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The base class is parameterised with the view model type and the binding type, and receives the
 * layout id. The viewModel and uiBinding used below come from it.
 */
class NewSettingsActivityV2 :
    ObnotroBaseUICompatActivity<NewSettingsModel, ActivityNewSettingsV2Binding>(R.layout.activity_new_settings_v2) {


    /**
     * A single adapter instance holds the row objects. Every later update finds its row by
     * settingType in this adapter's data and mutates that row object directly.
     */
    private val settingAdapter: SettingsCommonAdapterV2 by lazy {
        SettingsCommonAdapterV2()
    }
    /**
     * Lazy, so the same decoration instance is reused, which the remove-then-add in initView
     * relies on. toInt drops any fraction of the 8dp pixel value.
     */
    private val listItemDecoration: SimplePLPSpaceItemLine by lazy {
        val spaceItemVal = 8.dp.toInt()
        SimplePLPSpaceItemLine(spaceItemVal, withTop = false)
    }
    // CacheUtils holds its callbacks only weakly, so the page keeps the latest ones until it goes.
    private var cacheSizeCallback: ((String) -> Unit)? = null
    private var cacheClearCallback: (() -> Unit)? = null


    override val useEventBus: Boolean get() {
        return true
    }

    override fun initParams(): Boolean {
        return true
    }

    override fun UIHeaderBuilder.buildHeader() {
        centerTitle("设置")
        leftBackBlack()
    }

    override fun initView() {
        trackSettingPageVisible()
        // The button label and its action depend on the login state read at this moment.
        updateBtn()
        with(uiBinding.settingsList) {
            layoutManager = LinearLayoutManager(this@NewSettingsActivityV2)
            // Each row is dispatched on its settingType. Rows of any other type fall into the
            // empty else branch and do nothing.
            settingAdapter.setOnItemClickListener { _, _, position ->
                val data = settingAdapter.getItem(position)
                when (data.settingType) {
                    SettingsEnum.BASE_INFO -> {
                        trackClickBaseInfo()
                        this@NewSettingsActivityV2.routing("/appui/settings/BaseInfoActivity")
                    }
                    SettingsEnum.ADDRESS -> {
                        PageSkipUtils.toPage(this@NewSettingsActivityV2, "AddressListPage")
                    }
                    SettingsEnum.ACCOUNT_SAFE -> {
                        trackClickAccountSafe()
                        // Started for a result so that onActivityResult can close this page when
                        // the account-safe page returns RESULT_OK under this request code.
                        this@NewSettingsActivityV2.routingForResult("/appui/settings/AccountSafeActivityV2", requestCode = REQUEST_CODE_TO_ACCOUNT_DELETE)
                    }
                    SettingsEnum.PRIVATE_SETTINGS -> {
                        this@NewSettingsActivityV2.routing("/appui/settings/PrivacySettingsActivity")
                    }
                    SettingsEnum.PUSH_SETTINGS -> {
                        this@NewSettingsActivityV2.routing("/appui/settings/PushSettingActivity")
                    }
                    SettingsEnum.WATER_MARKS -> {
                        // Sends the inverse of the row's current state. The row itself only
                        // changes once updateWaterMarkResult reports success.
                        viewModel.updateWaterMark(!data.isSelected)
                    }
                    SettingsEnum.CACHE_CLEAR -> {
                        clearCache()
                    }
                    SettingsEnum.FEED_BACKS -> {
                        trackClickFeedBack()
                        PageSkipUtils.toPage(this@NewSettingsActivityV2, "FeedbackPage")
                    }
                    SettingsEnum.ABOUT_US -> {
                        this@NewSettingsActivityV2.routing("/appui/settings/AboutUsActivity")
                    }
                    else -> {
                        // 没有子项设置
                    }
                }
            }
            adapter = settingAdapter
            // Removing first means a repeated initView does not stack the same decoration instance
            // twice.
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)
        }
    }

    override fun initObserver() {
        viewModel.also { viewModels ->
            viewModels.settingItemListFound.observe(this) {
                settingAdapter.setList(viewModels.settingItemList)
                checkShowAppUpdateDot()
                // Guests never get a cache-size read, so the cache row keeps whatever description
                // the view model built.
                if (UserManager.isLogin()) {
                    getCacheSize()
                }
            }
            viewModels.updateWaterMarkResult.observe(this) { uiBizState ->
                if(uiBizState is UIBizState.OnBizSuccess) {
                    this.showToast("设置成功")
                    try {
                        // Every WATER_MARKS row is updated, not only the first one. Any exception
                        // while mutating or notifying is swallowed, and the local user update
                        // below still runs.
                        settingAdapter.data.withIndex().forEach {
                            if (it.value.settingType == SettingsEnum.WATER_MARKS) {
                                val index = it.index
                                // The row and the local user copy below both take the state
                                // returned by the result.
                                it.value.isSelected = uiBizState.data == true
                                settingAdapter.notifyItemChanged(index)
                            }
                        }
                    } catch (e: Exception) {
                        // nothing
                    }
                    //更新本地水印数据
                    UserManager.updateTarget(waterMarkSwitchSwitch = uiBizState.data == true)
                } else if(uiBizState is UIBizState.OnBizFailed) {
                    // On failure only the error message is shown. The row keeps its old state, so
                    // the switch still matches the server.
                    this.showToast(uiBizState.error.msg)
                }
            }
        }
    }

    override fun initData() {
        // The list is built for guests too. Everything after the login check only concerns the
        // watermark state of a logged-in user.
        viewModel.buildSettingListData()
        if (!UserManager.isLogin()) {
            return
        }
        // 水印设置读取
        UserManager.refreshUserRelationData(listOf(UserManager.UserDataPartEnum.ACCOUNT_CONFIG_DATA), object :
            UserManager.DefRefreshUserDataCallback() {
            override fun onFinish(
                allPartSuccess: Boolean,
                errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
            ): Boolean {
                // Every path returns true. Returning early when the page context is gone avoids
                // touching the adapter of a page that has left.
                this@NewSettingsActivityV2.getPageContext() ?: return true
                val userInfo = UserManager.loginUser ?: return true
                try {
                    settingAdapter.data.withIndex().forEach {
                        if (it.value.settingType == SettingsEnum.WATER_MARKS) {
                            val index = it.index
                            // The row takes isOpenWaterMark whether or not allPartSuccess is true.
                            // If the refresh failed, this is whatever loginUser already held.
                            it.value.isSelected = userInfo.isOpenWaterMark
                            settingAdapter.notifyItemChanged(index)
                        }
                    }
                } catch (e: Exception) {
                    // nothing
                }
                return true
            }
        })
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun getCacheSize() {
        // Only the first CACHE_CLEAR row is checked. With no such row the method does nothing.
        val cacheItem = settingAdapter.data.firstOrNull {
            it.settingType == SettingsEnum.CACHE_CLEAR
        } ?: return
        // isReadable false means a read or clear is still pending. Clearing both flags before
        // starting blocks a second read and a clear until the callback sets them back.
        if (cacheItem.isReadable) {
            cacheItem.isReadable = false
            cacheItem.isWritable = false
            CacheUtils.apply {
                getTotalSizeAsync(
                    WeakReference(this@NewSettingsActivityV2),
                    WeakReference({ sizeWithFmt: String ->
                        try {
                            settingAdapter.data.withIndex().forEach {
                                if (it.value.settingType == SettingsEnum.CACHE_CLEAR) {
                                    val index = it.index
                                    it.value.isWritable = true
                                    it.value.isReadable = true
                                    // The formatted size string from CacheUtils becomes the row's
                                    // description text.
                                    it.value.description = sizeWithFmt
                                    settingAdapter.notifyItemChanged(index)
                                }
                            }
                        } catch (e: Exception) {
                            // nothing
                        }
                    }.also { cacheSizeCallback = it }))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun checkShowAppUpdateDot() {
        // The dot shows only when the stored string is exactly "true". toBooleanStrictOrNull turns
        // "TRUE", "1" or any other text into null, which becomes false.
        ObnotroHelper.getNeedLocalData(
            "should_show_app_update_dot"
        ) { dotString ->
            val dotBoolean = dotString.toBooleanStrictOrNull() ?: false
            try {
                settingAdapter.data.withIndex().forEach {
                    if (it.value.settingType == SettingsEnum.ABOUT_US) {
                        val index = it.index
                        it.value.showDot = dotBoolean
                        settingAdapter.notifyItemChanged(index)
                    }
                }
            } catch (e: Exception) {
                // nothing
            }
        }
    }

    private fun updateBtn() {
        uiBinding.btn.apply {
            background = bgWithCorner(cornersRadiusPx = 4.dp)
            // The label is set once here and not refreshed later, and the page finishes after
            // login or logout.
            text = if (UserManager.isLogin()) "退出" else "登录/注册"

            setOnClickListener {
                if (UserManager.isLogin()) {
                    trackClickLogOut()
                    // Logs out through the view model and the login manager, then closes the page.
                    viewModel.logoutByJava()
                    LoginInterceptCoroutinesManager.loginOut(true)
                    finish()
                } else {
                    val context = this@NewSettingsActivityV2.getPageContext() ?: return@setOnClickListener
                    // Three blocks are handed to checkLogin: one opens the login page, one calls
                    // toUserIdentity on the application context with errors swallowed, and one
                    // closes this page if it is not already finishing. Which of them run, and
                    // when, is up to checkLogin.
                    LoginInterceptCoroutinesManager.get().checkLogin({
                        context.routing("/appui/login/SimpleLoginActivity")
                    }, {
                        try {
                            context.applicationContext?.toUserIdentity()
                        } catch (e: Exception) {
                            // nothing
                        }
                    }, {
                        if (!isFinishing) {
                            finish()
                        }
                    }, true)
                }
            }
        }
    }

    companion object {
        /**
         * The value only links the account-safe route to the check in onActivityResult.
         */
        private const val REQUEST_CODE_TO_ACCOUNT_DELETE = 1012
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginToChangeFragment(bean: LoginSuccessBean) {
        if (bean.isSuccess) {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the OK result and this request code are needed. Any other result, including a
        // cancel from the account-safe page, keeps this page open.
        if (resultCode == Activity.RESULT_OK) {
            // 删除账号
            if (requestCode == REQUEST_CODE_TO_ACCOUNT_DELETE) {
                finish()
            }
        }
    }

    private fun clearCache() {
        val cacheItem = settingAdapter.data.firstOrNull {
            it.settingType == SettingsEnum.CACHE_CLEAR
        } ?: return
        // A tap while a size read or clear is pending returns here without opening the dialog.
        if (!cacheItem.isWritable) {
            return
        }
        val cacheConfirmDialog = ClearCacheDialog.newInstance()
            .setOnDialogClickListener(object : ClearCacheDialog.OnDialogClickListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onConfirm() {
                    // The flags are cleared only on confirm. Dismissing the dialog leaves the row
                    // untouched and still clickable.
                    settingAdapter.data.find {
                        it.settingType == SettingsEnum.CACHE_CLEAR
                    }?.apply {
                        isReadable = false
                        isWritable = false
                    }
                    CacheUtils.apply {
                        clearAllCacheAsync(WeakReference(this@NewSettingsActivityV2),
                            WeakReference({
                                try {
                                    settingAdapter.data.withIndex().forEach {
                                        if (it.value.settingType == SettingsEnum.CACHE_CLEAR) {
                                            val index = it.index
                                            it.value.isReadable = true
                                            it.value.isWritable = true
                                            // The old size text is blanked. The getCacheSize call
                                            // below passes its isReadable guard because the flags
                                            // were just set back to true, and it then fills in the
                                            // new size.
                                            it.value.description = ""
                                            settingAdapter.notifyItemChanged(index)
                                        }
                                    }
                                } catch (e: Exception) {
                                    // nothing
                                }
                                getCacheSize()
                            }.also { cacheClearCallback = it }))
                    }
                }
            })
        cacheConfirmDialog.show(supportFragmentManager)
    }
}
