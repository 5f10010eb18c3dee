/*
 * Shows the community group list from the view model's group list event, and reloads it on
 * pull-to-refresh, on the first lazy load, or when the page is asked to scroll to top. Every
 * reload first sets isRefresh and then asks the view model for the list. The observer uses that
 * flag to decide whether a result replaces the list and its empty or error view. Group clicks go
 * through the callback to the group detail page, with tracking. The search bar opens category
 * search for non-blank keywords.
 */
package com.priritia.sonkwoandroid.community.v2.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.pageContext
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.FragmentCommunityGroupBinding
import com.priritia.sonkwoandroid.community.ICommunityPage
import com.priritia.sonkwoandroid.community.ICommunitySubType
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyCallback
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyUIData
import com.priritia.sonkwoandroid.community.kit.CommunityGroupUIData
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.community.v2.adapter.CommunityGroupListAdapter
import com.priritia.sonkwoandroid.kit.SimplePostListSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class CommunityGroupFragment :
	BaseVMBFragment<CommunityViewModelV2, FragmentCommunityGroupBinding>(R.layout.fragment_community_group),
	ICommunityPage {
	override fun getPageType(): ICommunitySubType = ICommunitySubType.GROUPS

	// 下拉刷新标志
	private var isRefresh = false

	/**
	 * The lazy delegate defers reading callback until first use, so the callback property declared
	 * below is already initialised by then.
	 */
	private val communityGroupAdapter: CommunityGroupListAdapter by lazy { CommunityGroupListAdapter(callback = this.callback) }
	private val listItemDecoration: SimplePostListSpaceItemLine by lazy {
		SimplePostListSpaceItemLine()
	}

	private val callback = object : CommunityClassifyCallback {
		override fun onGroupClicked(item: CommunityGroupUIData, view: View) {
			val context = context ?: return
			// A null or blank group id stops the click before tracking or navigation.
			val groupId = item.groupId?.takeIf { it.isNotBlank() } ?: return

			Tracker.postTrackTryDirectly(
				eventName = "group_click",
				params = mapOf("page_name" to "community_groups", "group_id" to groupId)
			)

			PageSkipUtils.toPage(
				context,
				"GroupDetailPage",
				params = mapOf(
					"tags" to mapOf(
						"id" to groupId,
						"name" to (item.groupName ?: "")
					)
				)
			)
		}
	}

	companion object {
		fun newInstance(): CommunityGroupFragment {
			return CommunityGroupFragment()
		}
	}

	override fun initView() {
		mBinding.run {
			recyclerview.run {
				layoutManager = LinearLayoutManager(requireContext())
				// Removing before adding stops the same decoration instance from being added twice
				// if initView runs again on this RecyclerView.
				removeItemDecoration(listItemDecoration)
				addItemDecoration(listItemDecoration)
				adapter = communityGroupAdapter
			}
			refreshLayout.run {
				// Load-more is off, so every request is a full refresh of the list.
				setEnableLoadMore(false)
				setOnRefreshListener {
					loadClassifyList(true)
				}
			}
			// A blank keyword shows a toast; a non-blank one is tracked and opens category search.
			postSearchInputView.inflate(
				prefixStr = "查找正在讨论",
				suffixStr = "的小组",
			) { keyword, view ->
				val context = context ?: return@inflate
				if (keyword.isNotBlank()) {
					Tracker.postTrackTryDirectly(
						eventName = "search_click",
						params = mapOf("page_name" to "community", "hallTag_id" to "groups", "tag" to keyword)
					)
					PageSkipUtils.toPage(context, "CategorySearchPage", params = mapOf("keyword" to keyword))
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

		mViewModel.run {
			// Observing with viewLifecycleOwner ties the observer to the view, which mBinding
			// access below depends on.
			communityGroupListEvent.observe(viewLifecycleOwner) {
				when (it) {
					is UIState.OnBizLoading -> {
						showLoadingDialog()
					}

					is UIState.OnBizFailed -> {
						context ?: return@observe
						hideLoading(1.0)
						if (isRefresh) {
							mBinding.refreshLayout.finishRefresh()
							// The error view's retry action runs performRefresh, so a retry
							// scrolls to top and reloads.
							communityGroupAdapter.setEmptyView(mBinding.recyclerview.getNetErrorView { performRefresh() })
						}

					}
					is UIState.OnBizSuccess<*> -> {
						context ?: return@observe
						hideLoading(1.0)
						// The cast is unchecked; if the data is not a list, it becomes null and
						// the current items stay, but the empty view is still set.
						val data = it.data as? List<CommunityClassifyUIData>
						if (isRefresh) {
							mBinding.refreshLayout.finishRefresh()
							data?.let { list -> communityGroupAdapter.setList(list) }
							communityGroupAdapter.setEmptyView(mBinding.recyclerview.getEmptyView())
						}

					}

					else -> {}
				}
			}

		}
	}

	override fun notifyScrollToTop() {
		if (pageContext == null) return
		// This runs only after the first load has happened and the binding exists, because
		// performRefresh touches mBinding.
		if (!mIsFirstLoading && bindingHasInitialized) {
			mBinding.run {
				when (this.refreshLayout.state) {
					// It refreshes only while the layout is idle, so a refresh already in progress
					// is not restarted; runCatching discards any exception.
					RefreshState.None -> {
						runCatching { performRefresh() }
					}

					else -> {}
				}
			}
		}
	}

	private fun performRefresh() {
		mBinding.recyclerview.scrollToPosition(0)
		mBinding.refreshLayout.run {
			// 重置刷新/加载的状态
			finishRefresh()
			finishLoadMore()
			// 自动触发刷新
			if (!autoRefresh()) {
				loadClassifyList(true)
			}
		}
	}

	//获取小组列表
	private fun loadClassifyList(isRefresh: Boolean) {
		// The flag is stored before the request so that the observer can read it when the result
		// arrives.
		this.isRefresh = isRefresh
		mViewModel.getCommunityGroupList()
	}
}
