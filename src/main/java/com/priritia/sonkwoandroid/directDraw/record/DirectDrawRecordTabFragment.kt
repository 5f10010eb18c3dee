/*
 * One fragment class serves both record tabs, and the tab type in its arguments chooses the
 * ViewModel fetch, the observed event and the adapter flag. Refresh, load-more and initData all go
 * through loadRecords, which sets isRefresh and pageIndex before requesting a page. The observed
 * result then reaches the success or failure handler, and that handler reads isRefresh to decide
 * whether to replace the list or append to it.
 */
package com.priritia.sonkwoandroid.directDraw.record

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.base.router.routing
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.priritia.R
import com.priritia.databinding.DirectDrawRecordTabFragmentBinding
import com.priritia.sonkwoandroid.directDraw.record.kit.DirectDrawRecordItemView
import com.priritia.sonkwoandroid.directDraw.record.uidata.DirectDrawRecordUIData
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PagingListUIData

/**
 * Description: 单个抽奖记录 Tab 页面（复用于"我参与的"和"抽奖历史"）
 */
class DirectDrawRecordTabFragment : ObnotroBaseUIFragment<DirectDrawRecordViewModel, DirectDrawRecordTabFragmentBinding>(
  R.layout.fragment_direct_draw_record_tab, true
) {

  companion object {
    private const val KEY_TAB_TYPE = "KEY_TAB_TYPE"

    /**
     * Use this factory so the tab type is stored in the arguments; a fragment built any other way
     * falls back to the participated tab.
     */
    fun newInstance(tabType: RecordTabType): DirectDrawRecordTabFragment {
      return DirectDrawRecordTabFragment().apply {
        arguments = Bundle().apply {
          putSerializable(KEY_TAB_TYPE, tabType)
        }
      }
    }
  }

  private val tabType: RecordTabType by lazy {
    // A missing argument, or one of another type, yields PARTICIPATED.
    arguments?.getSerializable(KEY_TAB_TYPE) as? RecordTabType ?: RecordTabType.PARTICIPATED
  }

  /**
   * Both fields describe the most recent request: loadRecords writes them and the result handlers
   * read them.
   */
  private var isRefresh = true
  private var pageIndex = 1

  private val uiCallback = object : DirectDrawRecordItemView.Callback {
    override fun onRecordCardClicked(uiData: DirectDrawRecordUIData) {
      val activity = requireActivity()
      if (activity.getPageContext() == null) return
      // A blank detail URL is replaced by one built from the record id.
      val url = uiData.detailUrl.ifBlank {
        "https://www.store.example/mobile/raffle_ticket/${uiData.id}"
      }
      val obnotroRouterInfo = ObnotroRouter.handleUrl(url)
      // An unresolved URL and a blank routing path both show the same error toast.
      if (obnotroRouterInfo != null) {
        val path = obnotroRouterInfo.routingPath
        if (!path.isNullOrBlank()) {
          activity.routing(path, obnotroRouterInfo.dataParams)
        } else {
          showToast("活动信息异常")
        }
      } else {
        showToast("活动信息异常")
      }
    }
  }

  private val adapter: DirectDrawRecordAdapter by lazy {
    // The flag is true only on the participated tab.
    DirectDrawRecordAdapter(
      tabType == RecordTabType.PARTICIPATED,
      uiCallback
    )
  }

  override fun initParams(): Boolean {
    return true
  }

  override fun initView() {
    uiBinding.directDrawRecordTabRefresh.apply {
      setEnableRefresh(true)
      setEnableLoadMore(true)
      setEnableAutoLoadMore(true)
      setEnableFooterFollowWhenNoMoreData(true)
      setOnRefreshListener {
        loadRecords(isFirstPage = true)
      }
      setOnLoadMoreListener {
        loadRecords(isFirstPage = false)
      }
    }

    uiBinding.directDrawRecordTabRv.apply {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = this@DirectDrawRecordTabFragment.adapter
    }
  }

  override fun initObserver() {
    // The when covers both enum values, so each tab observes only its own list event.
    val liveEvent = when (tabType) {
      RecordTabType.PARTICIPATED -> viewModel.participatedListEvent
      RecordTabType.HISTORY -> viewModel.historyListEvent
    }
    liveEvent.observe(viewLifecycleOwner) {
      when (it) {
        is UIBizState.OnBizSuccess -> {
          // A success carrying null data returns early and leaves the list unchanged.
          handleListSuccess(it.data ?: return@observe)
        }
        is UIBizState.OnBizFailed -> {
          handleListFailed()
        }
        else -> {}
      }
    }
  }

  override fun initData() {
    loadRecords(isFirstPage = true)
  }

  private fun loadRecords(isFirstPage: Boolean) {
    isRefresh = isFirstPage
    // Example: the first load asks for page 1, two load-mores ask for pages 2 and 3, and a refresh
    // resets the index to 1.
    pageIndex = if (isFirstPage) 1 else pageIndex + 1
    val params = PagingParams(pageIndex)
    when (tabType) {
      RecordTabType.PARTICIPATED -> viewModel.fetchParticipatedRecords(params)
      RecordTabType.HISTORY -> viewModel.fetchHistoryRecords(params)
    }
  }

  private fun handleListSuccess(pagingUiData: PagingListUIData<DirectDrawRecordUIData>) {
    val data = pagingUiData.listData
    if (isRefresh) {
      uiBinding.directDrawRecordTabRefresh.finishRefresh()
      adapter.setList(data)
      // Load-more is re-enabled only when the response reports a next page.
      uiBinding.directDrawRecordTabRefresh.setEnableLoadMore(pagingUiData.haveNextPage)
      if (data.isEmpty()) {
        // The empty view is set only when the first page is empty; an empty later page just adds
        // nothing.
        adapter.setEmptyView(uiBinding.directDrawRecordTabRv.getEmptyView())
      }
    } else {
      if (data.isNotEmpty()) {
        adapter.addData(data)
      }
      // With no next page, the footer is marked as having no more data.
      if (pagingUiData.haveNextPage) {
        uiBinding.directDrawRecordTabRefresh.finishLoadMore()
      } else {
        uiBinding.directDrawRecordTabRefresh.finishLoadMoreWithNoMoreData()
      }
    }
  }

  private fun handleListFailed() {
    // A failed first page shows a network error view whose retry reloads page 1. A failed page 3
    // sets pageIndex back to 2, so the next load-more asks for page 3 again.
    if (isRefresh) {
      uiBinding.directDrawRecordTabRefresh.finishRefresh()
      adapter.setEmptyView(uiBinding.directDrawRecordTabRv.getNetErrorView {
        loadRecords(isFirstPage = true)
      })
    } else {
      // 加载更多失败，回退页码以便重试同一页
      pageIndex--
      uiBinding.directDrawRecordTabRefresh.finishLoadMore()
    }
  }
}
