/*
 * Shows a detail page for one SKU in one of three modes, chosen by the int `type` read from the
 * launch intent. Mode 0 lists groups in a three-column grid; modes 1 and 2 list community posts
 * with pull-to-refresh and load-more. initView reads the routing extras, sets up the title,
 * refresh layout and list for the mode, and starts the first load; createObserve feeds view-model
 * LiveData back into the adapters and the refresh layout. The shared `refresh` flag and
 * `pageIndex` tell the post observer whether a result replaces the list or is appended to it.
 */
package com.priritia.sonkwoandroid.common.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityGroupDetailBinding
import com.priritia.sonkwoandroid.common.adapter.CommunityGroupAdapter
import com.priritia.sonkwoandroid.common.model.CommunityDetailModel
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2.SortingOption
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.community.v2.adapter.SimpleCommunityPostListAdapterV2
import com.priritia.sonkwoandroid.community.v2.ui.base.CommunityPostListUIHandler
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.pdp.ui.dialogv2.CommunitySubjectSelectDialog
import com.priritia.sonkwoandroid.pdp.ui.dialogv2.CommunitySubjectSelectDialog.OnDialogClickListener
import com.priritia.sonkwoandroid.pdp.ui.dialogv2.CommunitySubjectSelectDialog.SortType
import com.priritia.sonkwoandroid.utils.PageSkipUtils

/**
 * The CommunityDetailModel type argument is the class of `mViewModel`; both the group-list and
 * post-list requests go through it.
 */
class GroupDetailActivity :
    BaseActivity<CommunityDetailModel, ActivityGroupDetailBinding>(
        R.layout.activity_group_detail
    ),
    View.OnClickListener {

    /**
     * Grid adapter used only in mode 0; the errorResponse observer also gives it a retry view.
     */
    private val groupAdapter: CommunityGroupAdapter by lazy {
        CommunityGroupAdapter()
    }

    /**
     * Created on the first tap of the sort label and then reused; its listener is installed again
     * on every tap.
     */
    private var dialog: CommunitySubjectSelectDialog? = null

    /**
     * CommunityPostListUIHandler gets this activity, its lifecycle, the shared view model and the
     * login check from here, and reports post changes back through the two refresh hooks.
     */
    private val postListUIHandlerCallback = object : CommunityPostListUIHandler.Callback {
        override fun getActivityIns(): FragmentActivity {
            return this@GroupDetailActivity
        }

        override fun getLifecycleOwner(): LifecycleOwner {
            return this@GroupDetailActivity
        }

        override fun getCommunityViewModel(): CommunityViewModelV2 {
            return mViewModel.communityViewModelV2
        }

        override fun handleIfNeedLogin(): Boolean {
            return communityHandleIfNeedLogin()
        }

        // Type 0 and any unknown value fall back to the subject-detail scene, but only modes 1 and
        // 2 put posts on screen.
        override fun getPostListScenes(): CommunityParamsV2.CommunityPostListScenes {
            return when (type) {
                1 -> CommunityParamsV2.CommunityPostListScenes.SUBJECT_DETAIL_PAGE
                2 -> CommunityParamsV2.CommunityPostListScenes.CONSULT_DETAIL_PAGE
                else -> {
                    CommunityParamsV2.CommunityPostListScenes.SUBJECT_DETAIL_PAGE
                }
            }
        }

        override fun onPostListPageRefresh(
            post: CommunityListItemData,
            params: CommunityParamsV2
        ) {
            // Any post change reported by the handler reloads the whole list from page 1 and
            // scrolls back to the top.
            performRefresh()
        }

        override fun onPostHandlePraisedRefresh(
            post: CommunityListItemData,
            params: CommunityParamsV2.PraiseParam
        ) {
            // A praise change only redraws the visible rows; no request is made.
            postListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Created on first access, either while building postListAdapter or at the register() call at
     * the end of initView.
     */
    private val postListUIHandler by lazy {
        CommunityPostListUIHandler(postListUIHandlerCallback)
    }

    /**
     * One adapter serves both mode 1 and mode 2; the postListEvent observer replaces or extends
     * its data.
     */
    private val postListAdapter: SimpleCommunityPostListAdapterV2 by lazy {
        SimpleCommunityPostListAdapterV2(postListUIHandler)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The extras are applied only when they hold a SkuRoutingParamBean with
        // skuRequiredParamAvailable; otherwise this page's default values stay in effect.
        intent?.getSerializableExtra("key_sku_info")?.let {
            it as? SkuRoutingParamBean
        }?.takeIf { it.skuRequiredParamAvailable }?.let {
            skuId = it.skuId
            skuName = it.skuName
            area = it.skuArea
            // The tab extra defaults to -1. A valid bean with no tab therefore sets type to -1, no
            // branch of the `when` below matches, and nothing loads. If no valid bean arrives,
            // type stays 0 and the group grid is shown.
            type = intent?.getIntExtra("key_page_landing_tab", -1) ?: -1
        }

        mBinding.run {
            titleBar.setCenterTitleText(skuName)
            titleBar.setRightTextVisible(false)

            refreshLayout.apply {
                setOnRefreshListener {
                    // Setting refresh makes the groupListResult observer call finishRefresh when
                    // the data arrives.
                    refresh = true
                    pageIndex = 1
                    if (type == 0) {
                        mViewModel.getGroupList(skuId, area) {
                            finishRefresh()
                            false
                        }
                    } else {
                        // Stops the refresh when the page context is gone.
                        getPageContext() ?: return@setOnRefreshListener
                        loadPostList()
                    }
                }

                // Load-more only matters for posts, because mode 0 turns it off below.
                setOnLoadMoreListener {
                    getPageContext() ?: return@setOnLoadMoreListener
                    loadPostList(isRefresh = false)
                }
            }

            when (type) {
                0 -> {
                    refreshLayout.setEnableLoadMore(false)
                    this.typeName.text = "全部小组"
                    select.visibility = View.GONE
                    groupList.apply {
                        setBackgroundColor(ContextCompat.getColor(this@GroupDetailActivity, R.color.white))
                        layoutManager = GridLayoutManager(this@GroupDetailActivity, 3)
                        // Tapping a group opens another GroupDetailPage. The group's id, as a
                        // string, and its name go under a "tags" map.
                        groupAdapter.setOnItemClickListener { _, _, position ->
                            val params = HashMap<String, Any>()
                            val bundle = HashMap<String, Any?>()
                            bundle["id"] = groupAdapter.getItem(position).id.toString()
                            bundle["name"] = groupAdapter.getItem(position).name
                            params["tags"] = bundle
                            PageSkipUtils.toPage(
                                groupAdapter.context,
                                "GroupDetailPage",
                                params
                            )
                        }
                        adapter = groupAdapter
                    }
                    // The dialog is hidden again by the groupListResult or errorResponse observer.
                    showLoadingDialog()
                    mViewModel.getGroupList(skuId, area) { false }
                }
                1 -> {
                    select.visibility = View.VISIBLE
                    select.text = "推荐排序"
                    groupList.apply {
                        layoutManager = LinearLayoutManager(this@GroupDetailActivity)
                        adapter = postListAdapter
                    }
                    showLoadingDialog()
                    // Starts the first page of posts with the default RECOMMEND order.
                    performRefresh()
                    select.setOnClickListener {
                        if (dialog == null) {
                            dialog = CommunitySubjectSelectDialog()
                        }
                        dialog?.let {
                            it.setOnDialogClickListener(object : OnDialogClickListener {
                                // Inside this callback, `type` is the chosen SortType and not the
                                // activity's page mode. For example, NEW_REPLY_SORT maps to
                                // SortingOption.HOTTEST, and the label changes to
                                // setCheckText(NEW_REPLY_SORT).
                                override fun getData(type: SortType) {
                                    refreshType = type
                                    orderType = when (type) {
                                        SortType.RECOMMEND_SORT -> SortingOption.RECOMMEND
                                        SortType.NEW_POST_SORT -> SortingOption.LATEST
                                        SortType.NEW_REPLY_SORT -> SortingOption.HOTTEST
                                    }
                                    showLoadingDialog()
                                    pageIndex = 1
                                    refresh = true
                                    select.text = setCheckText(refreshType)
                                    performRefresh()
                                }
                            })
                            it.show(supportFragmentManager)
                        }
                    }

                }
                // Mode 2 has no sort selector, so orderType stays at its RECOMMEND default.
                2 -> {
                    select.visibility = View.GONE
                    groupList.apply {
                        layoutManager = LinearLayoutManager(this@GroupDetailActivity)
                        adapter = postListAdapter
                    }
                    showLoadingDialog()
                    performRefresh()
                }
            }
        }

        // Registered once, after the views are set up, in every mode.
        postListUIHandler.register()
    }

    /**
     * Gives the sort label for each SortType; RECOMMEND_SORT matches the label set when mode 1
     * starts.
     */
    fun setCheckText(type: SortType): String {
        return when (type) {
            SortType.RECOMMEND_SORT -> "推荐排序"
            SortType.NEW_POST_SORT -> "最新发布"
            SortType.NEW_REPLY_SORT -> "最新回复"
        }
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.doLikeErrorMsg.observe(this) {
            hideLoading(1.0)
            ToastUtil.showToast(this, it)
        }
        // Only mode 0 installs a retry view, which reloads the group list behind a loading dialog.
        // Other modes only hide the loading dialog.
        mViewModel.errorResponse.observe(this) {
            hideLoading(1.0)
            when(type){
                0->{
                    groupAdapter.setEmptyView(
                        mBinding.groupList.getNetErrorView {
                            refresh = true
                            showLoadingDialog()
                            mViewModel.getGroupList(skuId, area) { false }
                        })
                }
                else->{

                }
            }
        }
        // Each result replaces the whole grid list; the pull-to-refresh animation is ended only
        // while `refresh` is set.
        mViewModel.groupListResult.observe(this) {
            hideLoading(1.0)
            if (refresh) mBinding.refreshLayout.finishRefresh()
            groupAdapter.setList(it)
        }

        // The count goes into the header label. For example, 12 in mode 2 produces "相关资讯（12）".
        mViewModel.postNumResult.observe(this) {
            when(type){
                1->{mBinding.typeName.text = "社区主题（$it）"}
                2->{mBinding.typeName.text = "相关资讯（$it）"}
                else ->{

                }
            }
        }

        mViewModel.postListEvent.observe(
            this,
            { event ->
                when (event) {
                    is UIState.OnBizLoading -> {
                        getPageContext() ?: return@observe
                        if (refresh) {
                            showLoadingDialog()
                        }
                    }
                    is UIState.OnBizFailed -> {
                        getPageContext() ?: return@observe
                        hideLoading(1.0)
                        if (refresh) {
                            mBinding.refreshLayout.finishRefresh()
                            // A failed refresh shows a network-error view whose retry calls
                            // performRefresh.
                            postListAdapter.setEmptyView(
                                mBinding.groupList.getNetErrorView {
                                    performRefresh()
                                }
                            )
                        } else {
                            // loadPostList raised pageIndex before the request. Lowering it here
                            // makes the next load-more ask for the same page again: a failed page
                            // 3 returns pageIndex to 2, and the retry requests 3.
                            pageIndex--
                            mBinding.refreshLayout.finishLoadMore()
                        }
                    }
                    is UIState.OnBizSuccess<*> -> {
                        hideLoading(1.0)
                        // Data that is not a list becomes null. On refresh, null keeps the current
                        // rows but still sets the empty view; on load-more, it ends paging.
                        val data =
                            event.data as? List<CommunityListItemData>
                        if (refresh) {
                            mBinding.refreshLayout.finishRefresh()
                            // Load-more is turned on after every successful refresh.
                            mBinding.refreshLayout.setEnableLoadMore(true)
                            if (data != null) {
                                postListAdapter.setList(data)
                            }
                            postListAdapter.setEmptyView(
                                mBinding.groupList.getEmptyView()
                            )
                        } else {
                            if (data.isNullOrEmpty()) {
                                // An empty or null page puts the layout into its no-more-data
                                // state.
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                postListAdapter.addData(data)
                                mBinding.refreshLayout.finishLoadMore()

                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Scrolls to the top and stops any running refresh or load-more before starting a new load. If
     * autoRefresh() does not report a start, loadPostList is called directly, so a load still
     * happens.
     */
    private fun performRefresh() {
        mBinding.groupList.scrollToPosition(0)
        mBinding.refreshLayout.apply {
            finishRefresh()
            finishLoadMore()
            val autoRefreshed = autoRefresh()
            if (!autoRefreshed) {
                loadPostList()
            }
        }
    }

    /**
     * isRefresh 是否是刷新页面
     * */
    private fun loadPostList(isRefresh: Boolean = true) {
        getPageContext() ?: return
        refresh = isRefresh
        // A refresh resets the page to 1; a load-more moves up one page, for example from 2 to 3.
        // Each page asks for 10 posts.
        pageIndex = if (isRefresh) 1 else pageIndex.plus(1)
        // For any type other than 1 or 2, refresh and pageIndex have already changed, but no
        // request is sent.
        when (type) {
            1 -> {
                mViewModel.getCommunityPostList(
                    CommunityParamsV2.createBySubjectDetailPostList(
                        pageIndex,
                        10,
                        skuId,
                        area,
                        orderType,
                    ),
                )}
            2 -> {
                mViewModel.getCommunityPostList(
                    CommunityParamsV2.createByConsultDetailPostList(
                        pageIndex,
                        10,
                        skuId,
                        area,
                        orderType,
                    ),
                )
            }
            else -> return
        }
    }

    /**
     * These defaults stay when the intent has no usable SKU bean; area starts as "native".
     */
    var skuName = ""
    var skuId = ""
    var area = "native"
    /**
     * type, skuId, skuName and area belong to each instance of this page and are read from its
     * intent in initView, so a second instance does not change what the first one requests.
     */
    private var type = 0

    companion object {
        /**
         * A null context does nothing. A pageType outside 0..2 makes the bare `return` leave
         * launch before any routing, so no page opens.
         */
        fun launch(pageType: Int, name: String, id: String, realName: String, context: Context?) {
            if (context != null)
                context.routing("/appui/community/GroupDetailActivity", bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(id, realName, name),
                    "key_page_landing_tab" to when (pageType) {
                        0 -> 0
                        1 -> 1
                        2 -> 2
                        else -> return
                    },
                ))
        }
    }



    override fun onClick(v: View?) {
    }

    /**
     * Set by loadPostList and by the listeners; the observers read it to choose between replacing
     * and appending.
     */
    var refresh = true
    private var clickPosition = -1
    /**
     * Last sort chosen in the dialog; it decides the label text.
     */
    var refreshType: SortType = SortType.RECOMMEND_SORT

    /**
     * Page numbers start at 1; the refresh path resets to 1 and the load-more path adds 1.
     */
    var pageIndex = 1
    var orderType: SortingOption = SortingOption.RECOMMEND

    /**
     * Returns true when the caller should stop: when there is no page context, or when the user is
     * not logged in. In the second case it also starts a login check whose callbacks open
     * LoginPage or IdentityActivity with isIdentified set to false. It returns false only for a
     * logged-in user.
     */
    private fun communityHandleIfNeedLogin(): Boolean {
        val pageContext = this.getPageContext() ?: return true

        if (MainActivity.isLogin()) {
            // 已登录，无需处理
            return false
        }

        LoginInterceptCoroutinesManager.get().checkLogin(
            {
                PageSkipUtils.toPage(pageContext, "LoginPage")
            },
            {
                IdentityActivity.launch(
                    pageContext,
                    true,
                    bundleOf("isIdentified" to false)
                )
            },
            {
            },
            true
        )

        return true
    }
}
