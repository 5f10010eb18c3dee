/*
 * Shows a paged grid of official avatars and saves the one the user picks as their account avatar.
 * initData loads page 1. Pull-to-refresh resets the page and load-more advances it, and both go
 * through refreshData, which records whether the request is a refresh. The avatarListEvent
 * observer reads that flag to either replace or append the list. The adapter's callback stores the
 * picked url, confirm saves it through infoModel, and the saveDataResult observer returns the url
 * as the activity result.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.obnotro.base.dal.endpoints.forum.AuthAccountParams
import com.obnotro.base.dal.endpoints.forum.QueryOfficialAvatarParams
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.widget.dsl.bgWithCorner
import com.priritia.R
import com.priritia.databinding.ActivityAvatarLibraryBinding
import com.priritia.hybrid.kt.CookieUtilsKt
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.SaveInfoType
import com.priritia.sonkwoandroid.settings.adapter.OfficialAvatarAdapter
import com.priritia.sonkwoandroid.settings.kit.OfficialAvatarItemView
import com.priritia.sonkwoandroid.settings.model.BaseInfoModel
import com.priritia.sonkwoandroid.settings.model.SonkowOfficialLibModel
import com.priritia.utils.ObnotroBaseUICompatActivity

/**
 * 圣库头像变更页面
 */
class AvatarLibraryActivity :
    ObnotroBaseUICompatActivity<SonkowOfficialLibModel, ActivityAvatarLibraryBinding>(R.layout.activity_avatar_library) {

    /**
     * Page index sent with the next query. It starts at 1, is reset to 1 on refresh or retry, and
     * is incremented before each load-more, so after page 1 loads the first load-more asks for
     * page 2.
     */
    private var page = 1
    /**
     * Set by refreshData before each request and read by the list observer, so it always describes
     * the most recent request.
     */
    private var isRefresh = true
    private val avatarAdapter: OfficialAvatarAdapter by lazy {
        OfficialAvatarAdapter(callback)
    }
    /**
     * Stays empty until the callback fires, and confirm treats a blank value as no change.
     */
    private var nowSelectedAvatar = ""
    private val infoModel: BaseInfoModel by lazy {
        BaseInfoModel()
    }

    /**
     * Declared after avatarAdapter, but the adapter is lazy and first built in initView, so this
     * object already exists when it is passed in.
     */
    private val callback: OfficialAvatarItemView.CallBack = object : OfficialAvatarItemView.CallBack {
        override fun clickAvatar(url: String) {
            nowSelectedAvatar = url
        }
    }

    companion object {

        /**
         * 更新官方头像时回传的值
         */
        const val KEY_RESULT_CHANGE_OFFICIAL_AVATAR = "key_result_change_official_avatar"
    }

    /**
     * 是否是从RN个人主页跳转
     */
    private fun isFromRNUserHomePage(): Boolean {
        // A missing extra defaults to -1, so this is true only when the caller explicitly passed
        // 3.
        return intent != null && intent.getIntExtra(
            "key_from_page_flag", -1
        ) == 3
    }

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        centerTitle("官方头像")
    }

    override fun initView() {
        uiBinding.confirm.background = bgWithCorner(R.color.color_ED7C48, 6.dp)
        uiBinding.list.layoutManager = GridLayoutManager(this, 4)
        // Clears the selection on every other row's item view and marks the tapped one, so at most
        // one visible row looks selected; rows whose view isn't found are skipped by the safe
        // cast.
        avatarAdapter.setOnItemClickListener { _, view, position ->
            avatarAdapter.data.forEachIndexed { index, _ ->
                if (position != index) {
                    (avatarAdapter.getViewByPosition(
                        index,
                        R.id.item_layout
                    ) as? OfficialAvatarItemView)?.clearSelectState()
                } else {
                    (view as? OfficialAvatarItemView)?.clickItem()
                }
            }
        }
        uiBinding.list.adapter = avatarAdapter

        uiBinding.refreshLayout.setOnRefreshListener {
            page = 1
            refreshData(true, page)
        }
        uiBinding.refreshLayout.run {
            setOnLoadMoreListener {
                page++
                refreshData(false, page)
            }
        }

        uiBinding.confirm.setOnClickListener {
            // With nothing picked, the page closes without setting a result.
            if (nowSelectedAvatar.isNotBlank()) {
                // 调用修改接口
                showLoadingDialog()
                infoModel.saveInfoChange(SaveInfoType.AVATAR, nowSelectedAvatar)
            } else {
                // 不需要修改,直接退出
                finish()
            }
        }
    }

    override fun initObserver() {
        // Toasts only when the error carries a non-blank message.
        infoModel.errorResponse.observe(this) {
            val error = it.errorMsg
            if (!error.isNullOrBlank()) {
                this@AvatarLibraryActivity.showToast(it.errorMsg)
            }
        }
        infoModel.saveDataResult.observe(this) {
            // Runs for every emitted state, not only success or failure.
            hideLoading(1.0)
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    // When opened from the RN user home page, the local user info gets the new
                    // avatar, an event is sent to the RN side, and cookies are refreshed, before
                    // the result is returned.
                    if (isFromRNUserHomePage()) {
                        // 同步本地用户信息并通知RN侧
                        UserManager.updateTarget(
                            dstBasicInfo = AuthAccountParams.BasicInfoModify(nowSelectedAvatar)
                        )
                        LogOutModule.sendEvent("4", "")
                        CookieUtilsKt.refreshCookieByState()
                    }

                    // The caller reads the chosen url under this key on RESULT_OK.
                    val intent = Intent()
                    intent.putExtra(
                        KEY_RESULT_CHANGE_OFFICIAL_AVATAR, nowSelectedAvatar
                    )
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                is UIBizState.OnBizFailed -> {
                    this@AvatarLibraryActivity.showToast(it.error.msg)
                }
                else -> {

                }
            }
        }
        viewModel.avatarListEvent.observe(this) {
            when (it) {
                is UIBizState.OnBizLoading -> {}
                is UIBizState.OnBizSuccess -> {
                    hideLoading(1.0)
                    // A refresh replaces the whole list and shows the empty view if the page has
                    // no items. A load-more appends a non-empty page, while an empty one ends
                    // paging with the no-more-data state.
                    if (isRefresh) {
                        uiBinding.refreshLayout.finishRefresh()
                        avatarAdapter.setList(it.data)
                        if (it.data.isNullOrEmpty()) {
                            avatarAdapter.setEmptyView(uiBinding.list.getEmptyView())
                        }
                    } else {
                        if (!it.data.isNullOrEmpty()) {
                            uiBinding.refreshLayout.finishLoadMore()
                            avatarAdapter.addData(it.data!!)
                        } else {
                            uiBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
                is UIBizState.OnBizFailed -> {
                    hideLoading(1.0)
                    if (isRefresh) {
                        uiBinding.refreshLayout.finishRefresh()
                    } else {
                        uiBinding.refreshLayout.finishLoadMore()
                    }
                    this@AvatarLibraryActivity.showToast(it.error.msg)
                    // The error view's retry reloads page 1 as a refresh. It sets the fields
                    // itself instead of going through refreshData, with the same effect.
                    avatarAdapter.setEmptyView(
                        uiBinding.list.getNetErrorView {
                            isRefresh = true
                            page = 1
                            viewModel.queryOfficialAvatar(QueryOfficialAvatarParams(page))
                        }
                    )
                }
            }
        }
    }

    override fun initParams(): Boolean = true

    override fun initData() {
        refreshData(true, page)
    }

    /**
     * The parameters shadow the fields. Only isRefresh is copied back, since callers have already
     * updated page.
     */
    private fun refreshData(isRefresh: Boolean, page: Int) {
        this.isRefresh = isRefresh
        viewModel.queryOfficialAvatar(QueryOfficialAvatarParams(page))
    }
}
