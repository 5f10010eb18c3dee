/*
 * Shows a paged list of server messages. The screen asks NewServerModel for a page number, and the
 * model's serverResult and errorResponse live data feed back into the adapter and the refresh
 * layout. Each gesture sets page and isRefresh before its request, and the observers later read
 * isRefresh to choose which animation to end. Item taps route to the item's link.
 */
package com.priritia.sonkwoandroid.messagecenter.activity

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.MessageRoutingBean
import com.obnotro.base.router.routing
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityNewServerMessageBinding
import com.priritia.sonkwoandroid.messagecenter.adapter.NewServerAdapter
import com.priritia.sonkwoandroid.messagecenter.model.NewServerModel

class NewServerMessageActivity :
    BaseActivity<NewServerModel, ActivityNewServerMessageBinding>(R.layout.activity_new_server_message) {
    /**
     * Created lazily on first use in initView, then reused by both observers.
     */
    private val serverAdapter by lazy { NewServerAdapter() }
    /**
     * Page number sent with every request; starts at 1 and is changed by the two gestures.
     */
    var page = 1
    /**
     * Read by the observers to pick the animation to end: true ends load-more, false ends refresh.
     */
    private var isRefresh = true
    companion object {
        @Deprecated("v6.15.0 果小蜜类型已废弃")
        fun launch(context: Context?) {
            // Does nothing when the context is null; otherwise routes to another path with a
            // MessageRoutingBean rather than starting this activity.
            context?.routing(
                path = "/appui/msg/ObnotroOfficialMsgActivity",
                params = bundleOf("key_message_info" to MessageRoutingBean(true))
            )
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.run {
            titleBar.run {
                setCenterTitleText("果小蜜")
                setLeftClickListener {
                    finish()
                }
            }
            serverList.layoutManager = LinearLayoutManager(this@NewServerMessageActivity)
            serverAdapter.run {
                // Routing happens only when the item allows clicks and has a non-null relation
                // link; otherwise the tap is ignored.
                setOnItemClickListener { _, _, position ->
                    if (getItem(position).canClick) {
                        getItem(position).relation?.link?.let {
                            this@NewServerMessageActivity.routing(path = it)
                        }
                    }
                }
            }
            serverList.adapter = serverAdapter
            refreshLayout.run {
                // Pulling down loads the next (older) page; on failure the page counter is rolled back
                setOnRefreshListener {
                    page++
                    isRefresh = false
                    mViewModel.getContentList(page) {
                        page--
                        false
                    }
                }
                // This gesture goes back to page 1 and sets isRefresh, so the observer scrolls to
                // the end of the list.
                setOnLoadMoreListener {
                    page = 1
                    isRefresh = true
                    mViewModel.getContentList(page) {
                        false
                    }
                }
            }
            // The first load requests page 1 behind a loading dialog, and the passed lambda hides
            // that dialog.
            showLoadingDialog()
            mViewModel.getContentList(page) {
                hideLoading(num = 1.0)
                false
            }
        }
    }
    override fun createObserve() {
        super.createObserve()
        mViewModel.run {
            serverResult.observe(this@NewServerMessageActivity) {
                mBinding.run {
                    // setList replaces the whole list with the received data instead of appending
                    // it.
                    serverAdapter.setList(it)
                    if (isRefresh)  {
                        // Jumps to the last item: with 20 items, position 19.
                        serverList.scrollToPosition(serverAdapter.data.size - 1)
                        refreshLayout.finishLoadMore()
                    } else {
                        refreshLayout.finishRefresh()
                    }
                }
                hideLoading(num = 1.0)
            }
            errorResponse.observe(this@NewServerMessageActivity) {
                hideLoading(num = 1.0)
                try {
                    if (isRefresh) {
                        mBinding.refreshLayout.finishLoadMore()
                    } else {
                        mBinding.refreshLayout.finishRefresh()
                    }
                    // The retry callback requests whatever value page holds when retry is tapped.
                    serverAdapter.setEmptyView(
                        mBinding.serverList.getNetErrorView {
                            showLoadingDialog()
                            mViewModel.getContentList(page) {
                                hideLoading(num = 1.0)
                                false
                            }
                        }
                    )
                } catch (e: Exception) {
                }
            }
        }
    }
}
