/*
 * Shows a pull-to-refresh list of community group categories, with a search box above it. Loading
 * starts in lazyLoadData through performRefresh, which either starts the refresh layout's
 * auto-refresh or calls loadClassifyList directly. Both paths set isRefresh and ask the view model
 * for the list. The observer on communityClassifyListEvent hides the loading dialog and, while
 * isRefresh is set, ends the refresh and fills the adapter or shows a retry view. Group taps come
 * back through callback, which records the click and opens the group detail page.
 */
package com.priritia.sonkwoandroid.community.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.FragmentCommunityClassifyBinding
import com.priritia.sonkwoandroid.community.adapter.CommunityClassifyListAdapter
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyCallback
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyUIData
import com.priritia.sonkwoandroid.community.kit.CommunityGroupUIData
import com.priritia.sonkwoandroid.community.model.CommunityClassifyModel
import com.priritia.sonkwoandroid.kit.SimplePostListSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class CommunityClassifyFragment :
    BaseVMBFragment<CommunityClassifyModel, FragmentCommunityClassifyBinding>(R.layout.fragment_community_classify) {

    companion object {
        fun newInstance(): CommunityClassifyFragment {
            return CommunityClassifyFragment()
        }
    }

    /**
     * Set by loadClassifyList before each request; the observer touches the refresh layout and the
     * adapter only while it is true.
     */
    private var isRefresh = false
    /**
     * Lazy, so the adapter is built on first use, by which time callback (declared further down)
     * has been initialised; an eager initialiser here would receive null.
     */
    private val communityClassifyAdapter by lazy {
        CommunityClassifyListAdapter(callback)
    }

    private val listItemDecoration by lazy {
        SimplePostListSpaceItemLine()
    }

    override fun initView() {
        mBinding.apply {
            initRecyclerView()
            initSmartRefreshLayout()
            // A blank keyword, including whitespace only, shows a toast; any other keyword is
            // tracked and opens the search page with the keyword passed through.
            postSearchInputView.inflate("查找正在讨论", "的小组") { keyword, _ ->
                val context = context ?: return@inflate
                if (keyword.isNotBlank()) {
                    Tracker.postTrackTryDirectly("search_click", mapOf(
                        "page_name" to "community",
                        "hallTag_id" to "groups",
                        "tag" to keyword
                    ))
                    PageSkipUtils.toPage(context, "CategorySearchPage", mapOf("keyword" to keyword))
                } else {
                    ToastUtil.showToast(context, "搜索关键字不能为空")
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
        mViewModel.communityClassifyListEvent.observe(viewLifecycleOwner) {
            when (it) {
                is UIState.OnBizLoading -> {
                    showLoadingDialog()
                }

                is UIState.OnBizFailed -> {
                    // Skips all UI work once the fragment is no longer attached to a context.
                    context ?: return@observe
                    hideLoading(1.0)
                    if (isRefresh) {
                        mBinding.refreshLayout.finishRefresh()
                        // The error view's retry action runs the same full refresh path as the
                        // first load.
                        communityClassifyAdapter.setEmptyView(mBinding.recyclerview.getNetErrorView {
                            performRefresh()
                        })
                    }
                }

                is UIState.OnBizSuccess<*> -> {
                    context ?: return@observe
                    hideLoading(1.0)
                    @Suppress("UNCHECKED_CAST")
                    val list = it.data as? List<CommunityClassifyUIData>

                    if (isRefresh) {
                        mBinding.refreshLayout.finishRefresh()
                        if (list != null) {
                            communityClassifyAdapter.setList(list)
                        }
                        communityClassifyAdapter.setEmptyView(mBinding.recyclerview.getEmptyView())
                    }
                }
            }
        }
    }

    private fun performRefresh() {
        // Scrolls back to the top so the refresh header can show.
        mBinding.recyclerview.scrollToPosition(0)

        mBinding.refreshLayout.apply {
            // Ends any refresh or load-more still in progress so that autoRefresh can start a new
            // one.
            finishRefresh()
            finishLoadMore()
            // When autoRefresh starts, the refresh listener issues the request. When it returns
            // false, the list is requested directly so the load still happens.
            if (!autoRefresh()) {
                loadClassifyList(true)
            }
        }
    }

    private fun loadClassifyList(refresh: Boolean) {
        isRefresh = refresh
        mViewModel.getClassifyList()
    }

    private fun FragmentCommunityClassifyBinding.initSmartRefreshLayout() {
        refreshLayout.apply {
            // Load-more is switched off because the whole list comes back from one request.
            setEnableLoadMore(false)
            setOnRefreshListener {
                loadClassifyList(true)
            }
        }
    }

    private fun FragmentCommunityClassifyBinding.initRecyclerView() {
        recyclerview.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Removing before adding keeps repeated initView calls from stacking the same
            // decoration twice.
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)
            adapter = this@CommunityClassifyFragment.communityClassifyAdapter
        }
    }

    private val callback = object : CommunityClassifyCallback {
        override fun onGroupClicked(item: CommunityGroupUIData, view: View) {
            val context = context ?: return

            // A blank groupId is treated as missing, and the click is then ignored without
            // tracking.
            val groupId = item.groupId.ifBlank { null } ?: return
            Tracker.postTrackTryDirectly("group_click", mapOf(
                "page_name" to "community_groups",
                "group_id" to groupId
            ))

            // A null name is sent to the detail page as an empty string.
            val groupName = item.groupName
            PageSkipUtils.toPage(context, "GroupDetailPage", mapOf(
                "tags" to mapOf(
                    "id" to groupId,
                    "name" to (groupName ?: "")
                )
            ))
        }

    }

}
