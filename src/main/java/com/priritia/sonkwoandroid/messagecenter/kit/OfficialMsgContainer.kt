package com.priritia.sonkwoandroid.messagecenter.kit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priritia.sonkwoandroid.messagecenter.adapter.MessageListAdapter
import com.priritia.sonkwoandroid.messagecenter.bean.MessageCenterUIData
import com.priritia.sonkwoandroid.messagecenter.bean.MessageSectionEnum
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The list of one official message section (important notices or recommends): pull to refresh
 * asks for page 1, load-more for the next page; the page host loads through [Callback] and hands
 * the result back with [inflateData] or [onLoadFailed].
 */
class OfficialMsgContainer(context: Context, private val section: MessageSectionEnum) : FrameLayout(context) {

    interface Callback {
        fun loadImportantNotice(pageIndex: Int)
        fun loadObnotroRecommend(pageIndex: Int)
        fun emptyStateView(show: Boolean, onRetry: (() -> Unit)?)
        fun failedStateView(show: Boolean, onRetry: (() -> Unit)?)
        fun onMessageClicked(msg: MessageCenterUIData, view: View)
    }

    private var callback: Callback? = null

    private var pageIndex = 1

    private var isRefresh = true

    private val refreshLayout = SmartRefreshLayout(context)

    private val msgAdapter = MessageListAdapter(object : MessageListAdapter.Callback {
        override fun onMessageClicked(msg: MessageCenterUIData, view: View) {
            callback?.onMessageClicked(msg, view)
        }
    })

    init {
        val list = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutManager = LinearLayoutManager(context)
            adapter = msgAdapter
        }
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        refreshLayout.addView(list, ViewGroup.LayoutParams(match, match))
        addView(refreshLayout, LayoutParams(match, match))
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { load(true) }
        refreshLayout.setOnLoadMoreListener { load(false) }
    }

    fun registerCallback(callback: Callback) {
        this.callback = callback
    }

    fun performRefresh() = load(true)

    private fun load(refresh: Boolean) {
        isRefresh = refresh
        val page = if (refresh) 1 else pageIndex + 1
        if (!refresh) pageIndex = page
        when (section) {
            MessageSectionEnum.IMPORTANT_NOTICE -> callback?.loadImportantNotice(page)
            MessageSectionEnum.OBNOTRO_RECOMMEND -> callback?.loadObnotroRecommend(page)
            else -> {}
        }
    }

    fun inflateData(messages: List<MessageCenterUIData>?) {
        val data = messages.orEmpty()
        if (isRefresh) {
            pageIndex = 1
            msgAdapter.setList(data)
            refreshLayout.finishRefresh()
            // Load-more only once the first page is there.
            refreshLayout.setEnableLoadMore(true)
            callback?.failedStateView(false, null)
            callback?.emptyStateView(data.isEmpty()) { performRefresh() }
        } else {
            msgAdapter.addData(data)
            // An empty page ends the list.
            if (data.isEmpty()) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.finishLoadMore()
        }
    }

    fun onLoadFailed() {
        if (isRefresh) {
            refreshLayout.finishRefresh()
            // With messages on screen the host's toast is enough.
            if (msgAdapter.data.isEmpty()) {
                callback?.failedStateView(true) {
                    callback?.failedStateView(false, null)
                    performRefresh()
                }
            }
        } else {
            // The same page is asked again on the next load-more.
            pageIndex--
            refreshLayout.finishLoadMore()
        }
    }
}
