/*
 * Shows the community group hall as a refreshable list backed by CommunityViewModelV2. Every load
 * goes through loadClassifyList, which records isRefresh and asks the view model for the group
 * list. Loads are started from lazyLoadData, pull-to-refresh, notifyScrollToTop or
 * handleRNGroupFollowAction. The observers in createObserve then fill the adapter, set an empty or
 * error view, and show or hide the loading dialog. The adapter reports taps through the callback
 * object, which posts tracking events, opens pages and sends follow requests through a login
 * check; a successful follow reloads the list quietly.
 */
package com.priritia.sonkwoandroid.community.v2.ui

import com.priritia.sonkwoandroid.community.bean.CommunityGroupEntity
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.FragmentCommunityGroupV2Binding
import com.priritia.sonkwoandroid.community.ICommunityPage
import com.priritia.sonkwoandroid.community.ICommunitySubType
import com.priritia.sonkwoandroid.community.kit.CommunityGroupItemUIData
import com.priritia.sonkwoandroid.community.kit.CommunityRecommendGroupUIData
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.community.v2.GroupUIDataCallback
import com.priritia.sonkwoandroid.community.v2.adapter.CommunityGroupHallAdapter
import com.priritia.sonkwoandroid.kit.SimplePostListSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class CommunityGroupFragmentV2 :
    BaseVMBFragment<CommunityViewModelV2, FragmentCommunityGroupV2Binding>(R.layout.fragment_community_group_v2),
    ICommunityPage {

    companion object {

        fun newInstance(): CommunityGroupFragmentV2 {
            return CommunityGroupFragmentV2()
        }
    }

    /**
     * Written by loadClassifyList before each request and read by the list observer. Results only
     * touch the adapter and the refresh header while it is true, and every call in this file
     * passes true.
     */
    private var isRefresh = false

    /**
     * Handles item events from communityGroupAdapter. Each navigation method returns early when
     * the fragment has no context, for example after it is detached.
     */
    private val callback = object : GroupUIDataCallback {

        override fun itemClick(data: CommunityRecommendGroupUIData) {
            val context = context ?: return
            Tracker.postTrackTryDirectly(
                "co_grba_click",
                mapOf(
                    "page_name" to "cogr",
                    "group_id" to data.groupId
                )
            )
            PageSkipUtils.toPage(
                context,
                "GroupDetailPage",
                mapOf(
                    "tags" to mapOf(
                        "id" to data.groupId,
                        "name" to data.groupName
                    )
                )
            )
        }

        // A blank group id stops the method before tracking, so tapping such an item does nothing
        // at all.
        override fun itemClick(data: CommunityGroupItemUIData) {
            val context = context ?: return
            val groupId = data.groupId.takeIf { it.isNotBlank() } ?: return
            Tracker.postTrackTryDirectly(
                "co_grde_click",
                mapOf(
                    "page_name" to "cogr",
                    "pa01" to data.groupId,
                    "pa02" to data.groupName,
                )
            )
            PageSkipUtils.toPage(
                context,
                "GroupDetailPage",
                mapOf(
                    "tags" to mapOf(
                        "id" to groupId,
                        "name" to data.groupName
                    )
                )
            )
        }

        override fun showAll(groupId: String, groupName: String) {
            val context = context ?: return
            PageSkipUtils.toPage(
                context,
                "TypeGroupsPage",
                mapOf(
                    "typeId" to groupId,
                    "typeName" to groupName
                )
            )
        }

        // Only nextAction calls followGroup. Its outcome arrives through followGroupEvent, which
        // createObserve handles with a toast and a list reload.
        override fun clickToFollow(tagId: String) {
            LoginInterceptCoroutinesManager.get().checkLogin(
                loginAction = {
                    routing("/appui/login/SimpleLoginActivity")
                },
                identityAction = {

                },
                nextAction = {
                    mViewModel.followGroup(tagId)
                }
            )
        }

        // This page answers true for every query, unlike the adapter's other possible callers.
        override fun isShowFollowBtn(): Boolean {
            return true
        }

    }

    /**
     * Built lazily from callback, so repeated initView calls reuse one adapter instance and keep
     * its current list.
     */
    private val communityGroupAdapter by lazy {
        CommunityGroupHallAdapter(callback)
    }

    private val listItemDecoration by lazy {
        SimplePostListSpaceItemLine()
    }

    override fun getPageType(): ICommunitySubType {
        return ICommunitySubType.GROUPS
    }

    override fun initView() {
        mBinding.apply {
            recyclerview.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // Removing before adding keeps a single decoration if initView runs again on the
                // same RecyclerView; otherwise the item spacing would stack up.
                removeItemDecoration(listItemDecoration)
                addItemDecoration(listItemDecoration)
                adapter = communityGroupAdapter
            }
            refreshLayout.apply {
                // Only pull-to-refresh is wired, because the group list is fetched whole with no
                // paging.
                setEnableLoadMore(false)
                setOnRefreshListener {
                    loadClassifyList(true)
                }
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        performRefresh()
    }

    override fun createObserve() {
        super.createObserve()
        // Bound to viewLifecycleOwner so that updates stop once the fragment's view is destroyed.
        mViewModel.communityGroupListEvent.observe(viewLifecycleOwner) {
            val context = context
            when (it) {
                is UIState.OnBizLoading -> showLoadingDialog()

                is UIState.OnBizFailed -> {
                    context ?: return@observe
                    hideLoading(1.0)
                    if (isRefresh) {
                        mBinding.refreshLayout.finishRefresh()
                        // On a failed refresh, the adapter gets a network error view whose retry
                        // action runs performRefresh again.
                        communityGroupAdapter.setEmptyView(
                            mBinding.recyclerview.getNetErrorView {
                                performRefresh()
                            }
                        )
                    }
                }

                is UIState.OnBizSuccess<*> -> {
                    context ?: return@observe
                    hideLoading(1.0)
                    // If the payload is null or not a list, the current items are kept, but the
                    // empty view is still set.
                    val data = it.data as? List<CommunityGroupEntity>
                    if (isRefresh) {
                        mBinding.refreshLayout.finishRefresh()
                        data?.let { communityGroupAdapter.setList(it) }
                        communityGroupAdapter.setEmptyView(
                            mBinding.recyclerview.getEmptyView()
                        )
                    }
                }
            }
        }
        mViewModel.followGroupEvent.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizFailed -> {
                    val context = context ?: return@observe
                    hideLoading(1.0)
                    ToastUtil.showToast(context, it.error.msg)
                }

                is UIBizState.OnBizLoading -> showLoadingDialog()

                is UIBizState.OnBizSuccess<*> -> {
                    val context = context ?: return@observe
                    hideLoading(1.0)
                    ToastUtil.showToast(context, "关注成功")
                    // Reloads with isRefresh true so the list picks up the new follow state. It
                    // passes showLoading false because the follow request's own dialog was just
                    // hidden.
                    loadClassifyList(true, false)
                }
            }
        }
    }

    /**
     * Does nothing until the first load has happened and the binding exists. It refreshes only
     * when the header is idle, so a tap during an ongoing refresh does not start a second request.
     */
    override fun notifyScrollToTop() {
        getPageContext() ?: return
        if (mIsFirstLoading || !bindingHasInitialized) {
            return
        }
        val refreshState = mBinding.refreshLayout.state
        when (refreshState) {
            RefreshState.None -> {
                runCatching {
                    performRefresh()
                }
            }

            RefreshState.Refreshing -> {

            }

            else -> {}
        }
    }

    /**
     * Scrolls to the top, closes any pending refresh or load-more, and then calls autoRefresh,
     * which drives the onRefresh listener set in initView. When autoRefresh returns false, the
     * list is loaded directly so the request still happens.
     */
    private fun performRefresh() {
        mBinding.recyclerview.scrollToPosition(0)
        mBinding.refreshLayout.apply {
            finishRefresh()
            finishLoadMore()
            autoRefresh().also { result ->
                if (!result) {
                    loadClassifyList(true)
                }
            }
        }
    }

    /**
     * showLoading defaults to true, so only the follow-success reload skips the dialog.
     */
    private fun loadClassifyList(isRefresh: Boolean, showLoading: Boolean = true) {
        this.isRefresh = isRefresh
        mViewModel.getCommunityGroupList(showLoading)
    }

    /**
     * Public entry point for reloading the list, with the loading dialog, from outside this
     * fragment. It returns early when no page context is available.
     */
    fun handleRNGroupFollowAction() {
        getPageContext() ?: return
        try {
            loadClassifyList(isRefresh = true, showLoading = true)
        } catch (e: Exception) {
        }
    }
}
