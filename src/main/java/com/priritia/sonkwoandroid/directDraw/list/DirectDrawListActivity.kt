/*
 * Shows the direct-draw activities as a paged list with pull-to-refresh and auto load-more, and
 * reloads from page 1 on every resume. Each load goes through loadActivityList, which stores the
 * refresh mode and page number and then asks the view model for that page. Results come back
 * through activityListEvent, observed in initObserver, and go to handleListSuccess or
 * handleListFailed. Both handlers go by the isRefresh and pageIndex values stored by the latest
 * loadActivityList call, so those fields tie each response to its request.
 */
package com.priritia.sonkwoandroid.directDraw.list

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.priritia.R
import com.priritia.databinding.DirectDrawListActivityViewBinding
import com.priritia.sonkwoandroid.directDraw.list.kit.DirectDrawListEmptyView
import com.priritia.sonkwoandroid.directDraw.list.kit.DirectDrawListItemView
import com.priritia.sonkwoandroid.directDraw.list.uidata.DirectDrawActivityUIData
import com.priritia.sonkwoandroid.directDraw.track.trackDirectDrawActivityCardClick
import com.priritia.sonkwoandroid.directDraw.track.trackDirectDrawListPageShow
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PagingListUIData
import com.priritia.utils.ObnotroBaseUICompatActivity

class DirectDrawListActivity :
    ObnotroBaseUICompatActivity<DirectDrawListViewModel, DirectDrawListActivityViewBinding>(R.layout.direct_draw_list_activity) {

    //<editor-fold desc="Field">
    // 是否已埋阅读
    private var isTracked = false

    // 是否刷新
    private var isRefresh = true
    /**
     * One-based number of the page last requested. A failed load-more steps it back: 2, then
     * load-more asks for 3, it fails, it returns to 2, and the next load-more asks for 3 again.
     */
    private var pageIndex = 1

    /**
     * One instance for the activity's lifetime, so the remove-then-add in initView can never stack
     * duplicate spacing.
     */
    private val decoration by lazy { SimplePLPSpaceItemLine(10.dp.toInt()) }

    /**
     * Built lazily on first use in initView, after uiCallback has been initialized, even though
     * uiCallback is declared below.
     */
    private val activityListAdapter by lazy { DirectDrawListAdapter(uiCallback) }
    //</editor-fold>

    private val uiCallback = object : DirectDrawListItemView.Callback {
        override fun onActivityCardClicked(uiData: DirectDrawActivityUIData) {
            // Stops before tracking or routing when getPageContext yields null.
            this@DirectDrawListActivity.getPageContext() ?: return
            trackDirectDrawActivityCardClick(uiData)
            routing(uiData.detailUrl)
        }
    }

    override fun initParams(): Boolean {
        return true
    }

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        centerTitle("好运周一")
        right_2_Widget(HeaderWidgetView.ShowType.TEXT, "开奖查询    ")
    }

    override fun onUIHeaderEvent(
        event: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        widgetView: View
    ): Boolean {
        // 开奖记录入口
        if (widgetName == UIHeaderView.WidgetName.RIGHT_2 && event == UIHeaderView.Event.CLICKED) {
            routing("/appui/directDraw/DirectDrawRecordActivity")
            return true
        }
        return super.onUIHeaderEvent(event, widgetName, widgetView)
    }

    override fun initView() {
        if (!isTracked) {
            trackDirectDrawListPageShow()
            isTracked = true
        }
        // Pull-down calls loadActivityList(true), and load-more, including the automatic trigger
        // near the end of the list, calls loadActivityList(false).
        uiBinding.directDrawListRefresh.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            setEnableFooterFollowWhenNoMoreData(true)
            setOnRefreshListener {
                loadActivityList(true)
            }
            setOnLoadMoreListener {
                loadActivityList(false)
            }
        }

        uiBinding.directDrawListRv.apply {
            layoutManager = LinearLayoutManager(this@DirectDrawListActivity)
            adapter = activityListAdapter
            // Removing first keeps only one copy of the decoration if this setup runs more than
            // once.
            removeItemDecoration(decoration)
            addItemDecoration(decoration)
        }
    }

    override fun initData() {
        // do nothing
    }

    override fun initObserver() {
        viewModel.activityListEvent.observe(this) { uiState ->
            when (uiState) {
                is UIBizState.OnBizSuccess -> {
                    // This is an unchecked cast: the success payload is taken to be a page of
                    // DirectDrawActivityUIData.
                    handleListSuccess(uiState.data as PagingListUIData<DirectDrawActivityUIData>)
                }

                is UIBizState.OnBizFailed -> {
                    handleListFailed()
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 each time the page returns to the foreground, so coming back from a
        // detail or record page shows current data.
        loadActivityList(true)
    }

    private fun loadActivityList(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        // For example, with pageIndex 3, a load-more requests 4, while a refresh always requests
        // 1.
        val nextPageIndex = if (isRefresh) 1 else pageIndex.inc()
        pageIndex = nextPageIndex
        viewModel.fetchActivityList(
            PagingParams(pageIndex)
        )
    }

    private fun handleListSuccess(pagingUiData: PagingListUIData<DirectDrawActivityUIData>) {
        val listData = pagingUiData.listData
        // A refresh replaces the whole list, and a load-more appends to it.
        if (isRefresh) {
            uiBinding.directDrawListRefresh.finishRefresh()
            activityListAdapter.setList(listData)
            // Load-more stays on only while the server reports another page.
            uiBinding.directDrawListRefresh.setEnableLoadMore(pagingUiData.haveNextPage)
            if (listData.isEmpty()) {
                // The empty view is set only when the first page comes back empty.
                activityListAdapter.setEmptyView(buildEmptyView())
            }
        } else {
            if (listData.isNotEmpty()) {
                activityListAdapter.addData(listData)
            }
            if (pagingUiData.haveNextPage) {
                uiBinding.directDrawListRefresh.finishLoadMore()
            } else {
                // Marks the footer as having no more data, which stops further automatic load-more
                // calls.
                uiBinding.directDrawListRefresh.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun handleListFailed() {
        if (isRefresh) {
            uiBinding.directDrawListRefresh.finishRefresh()
            // After a failed refresh, the error view's retry action starts again from page 1.
            activityListAdapter.setEmptyView(
                uiBinding.directDrawListRv.getNetErrorView { loadActivityList(true) }
            )
        } else {
            // Undoes the increment from loadActivityList so the failed page is requested again.
            pageIndex--
            uiBinding.directDrawListRefresh.finishLoadMore()
        }
    }

    private fun buildEmptyView(): DirectDrawListEmptyView {
        val emptyView = DirectDrawListEmptyView(this)
        emptyView.setOnBrowseMoreClickListener {
            getPageContext() ?: return@setOnBrowseMoreClickListener
            // Opens the main screen with the landing-tab extra set to 11, then closes this list.
            routing(
                "/appui/home/MainActivity",
                bundleOf("key_page_landing_tab" to 11)
            )
            finish()
        }
        return emptyView
    }
}
