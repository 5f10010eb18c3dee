/*
 * Shows one message-center section as a paged list with pull-to-refresh and load-more. The section
 * comes from the fragment arguments: FOLLOW is shown by one adapter and every other section by
 * another. loadData records whether the request is a refresh, picks the page and asks the view
 * model for that section's list. The messageListEvent observer sends success to inflateData and
 * failure to onLoadFailed, and both read the stored isRefresh flag and pageIndex. msgSection is
 * lateinit and set only in initParams, so every member that reads it needs that call to have
 * returned true first.
 */
package com.priritia.sonkwoandroid.messagecenter.fragment

import android.app.Activity
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.obnotro.base.ext.getPageContext
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.priritia.R
import com.priritia.databinding.FragmentCommonMessageBinding
import com.priritia.sonkwoandroid.community.kit.UserUIData
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.messagecenter.activity.CommonMessageActivity
import com.priritia.sonkwoandroid.messagecenter.adapter.CommonMessageAdapter
import com.priritia.sonkwoandroid.messagecenter.adapter.CommunityMessageListAdapter
import com.priritia.sonkwoandroid.messagecenter.bean.MessageCenterUIData
import com.priritia.sonkwoandroid.messagecenter.bean.MessageSectionEnum
import com.priritia.sonkwoandroid.messagecenter.model.MessageCenterViewModel
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class CommonMessageFragment : ObnotroBaseUIFragment<MessageCenterViewModel, FragmentCommonMessageBinding>(R.layout.fragment_common_message) {
    companion object {
        private const val TYPE_TITLE = "type_title"
        /**
         * The section string is stored under TYPE_TITLE, and initParams parses it back with
         * MessageSectionEnum.parseSection.
         */
        fun newInstance(messageSectionEnum: String): CommonMessageFragment {
            val fragment = CommonMessageFragment()
            fragment.arguments =
                bundleOf(
                    TYPE_TITLE to messageSectionEnum
                )
            return fragment
        }
    }

    // 是否刷新
    private var isRefresh = false

    // 页索引
    private var pageIndex = 1

    /**
     * Used only for FOLLOW; a message tap opens the post by id alone.
     */
    private val followMsgAdapter: CommunityMessageListAdapter by lazy {
        CommunityMessageListAdapter(object : CommunityMessageListAdapter.Callback {
            override fun onClickedUserArea(userData: UserUIData, msgData: MessageCenterUIData, view: View) {
                // `context ?: return` leaves the callback without navigating when the fragment has
                // no context.
                PageSkipUtils.toPage(context ?: return, "UserHomePage", mapOf(Pair("userId", userData.userId)))
            }

            override fun onClickedMsgArea(msgData: MessageCenterUIData, view: View) {
                msgData.relationPost?.postId?.let {
                    PageSkipUtils.toPage(context ?: return, "PostDetailPage", mapOf(Pair("id", it)))
                }
            }
        })
    }
    /**
     * Used for every section except FOLLOW; the callback exposes the current section to the
     * adapter.
     */
    private val msgListAdapter: CommonMessageAdapter by lazy {
        CommonMessageAdapter(object : CommonMessageAdapter.Callback {
            override val msgSection: MessageSectionEnum
                get() = this@CommonMessageFragment.msgSection

            override fun onClickedUserArea(userData: UserUIData, msgData: MessageCenterUIData, view: View) {
                PageSkipUtils.toPage(context ?: return, "UserHomePage", mapOf(Pair("userId", userData.userId)))
            }

            override fun onClickedMsgArea(msgData: MessageCenterUIData, view: View) {
                msgData.relationPost?.postId?.let {
                    // The comment id is used first, then the reply id, and an empty string when
                    // neither is present.
                    val replyId = msgData.comment?.commentId ?: msgData.reply?.replyId ?: ""
                    PageSkipUtils.toPage(context ?: return, "PostDetailPage", mapOf(Pair("id", it), Pair("replyId", replyId)))
                }
            }
        })
    }
    /**
     * loadData parses this title back into a section to pick the fetch call.
     */
    private val typeTitle: String?
        get() {
            return msgSection.title
        }
    /**
     * Checks whichever adapter initView attached, so onLoadFailed can tell whether any rows are
     * visible.
     */
    private val hasData: Boolean
        get() {
            return when (msgSection) {
                MessageSectionEnum.FOLLOW -> followMsgAdapter.data.isNotEmpty()
                else -> msgListAdapter.data.isNotEmpty()
            }
        }
    lateinit var msgSection: MessageSectionEnum

    override fun initParams(): Boolean {
        // If the argument is missing or unknown, initParams returns false and msgSection stays
        // uninitialised.
        msgSection = MessageSectionEnum.parseSection(arguments?.getString(TYPE_TITLE)) ?: return false
        return true
    }

    override fun initData() {
    }

    override fun initView() {
        val pageContext = this.getPageContext() ?: return
        uiBinding.refreshLayout.run {
            setEnableRefresh(true)
            // Load-more stays off until the first successful refresh turns it on in inflateData.
            setEnableLoadMore(false)
            setOnRefreshListener {
                loadData(true)
            }
            setOnLoadMoreListener {
                loadData(false)
            }
        }
        uiBinding.list.run {
            layoutManager = LinearLayoutManager(pageContext)
            adapter = when (msgSection) {
                MessageSectionEnum.FOLLOW -> {
                    followMsgAdapter
                }
                else -> {
                    msgListAdapter
                }
            }
        }
    }

    override fun initObserver() {
        viewModel.messageListEvent.observe(viewLifecycleOwner) {
            // On each success the list is updated, the activity result is set to RESULT_OK, and
            // the host activity's bubble tip for this section is cleared.
            if (it is UIBizState.OnBizSuccess) {
                hideLoadingView()
                inflateData(it.data.orEmpty())
                activity?.setResult(Activity.RESULT_OK)

                (activity as? CommonMessageActivity)?.run {
                    findSectionTitleView(msgSection)?.updateBubbleTip(null, true)
                }
            } else if (it is UIBizState.OnBizFailed) {
                hideLoadingView()
                showToast(msg = it.error.msg)
                onLoadFailed()
            }
        }
    }

    override fun lazyLoadData() {
        performRefresh()
    }

    fun performRefresh(byPullRefresh: Boolean = false) {
        this.getPageContext() ?: return
        uiBinding.run {
            list.scrollToPosition(0)
            refreshLayout.run {
                // Any pending refresh or load-more state is ended before the new load starts.
                finishRefresh()
                finishLoadMore()
                // A non-pull call loads page 1 directly without calling autoRefresh. A pull call
                // first tries autoRefresh, whose refresh listener then calls loadData(true); it
                // loads directly only when autoRefresh returns false.
                if (!byPullRefresh || autoRefresh()== false ) {
                    loadData(true)
                }
            }
        }
    }

    private fun inflateData(messageList: List<MessageCenterUIData>) {
        // A refresh replaces the adapter contents and enables load-more. An empty result shows an
        // empty view whose click reloads page 1.
        if (isRefresh) {
            pageIndex = 1
            when (msgSection) {
                MessageSectionEnum.FOLLOW -> {
                    followMsgAdapter.setList(messageList)
                }
                else -> {
                    msgListAdapter.setList(messageList)
                }
            }
            finishRefresh()
            uiBinding.refreshLayout.setEnableLoadMore(true)
            if (messageList.isEmpty()) {
                showEmptyView({ _, _ ->
                    hideEmptyView()
                    loadData(true)
                })
            }
        } else {
            when (msgSection) {
                MessageSectionEnum.FOLLOW -> {
                    followMsgAdapter.addData(messageList)
                }
                else -> {
                    msgListAdapter.addData(messageList)
                }
            }
            // An empty page marks the end, so the footer shows no more data instead of loading
            // again.
            finishLoadMore(messageList.isNotEmpty())
        }
    }

    private fun onLoadFailed() {
        if (isRefresh) {
            finishRefresh()
            // With data already shown, the error toast is enough
            if (!hasData) {
                this.showNetworkFailedView({ _, _ ->
                    hideNetworkFailedView()
                    loadData(true)
                })
            }
        } else {
            // This undoes the pre-increment so a retry requests the same page. For example, with
            // pageIndex 2 a scroll asks for 3; if that fails, it returns to 2, and the next scroll
            // asks for 3 again.
            pageIndex--
            finishLoadMore()
        }
    }

    private fun finishRefresh() = uiBinding.refreshLayout.finishRefresh()
    /**
     * With true it ends loading normally; with false it ends loading with no more data.
     */
    private fun finishLoadMore(hasMoreData: Boolean = true) = if (hasMoreData) {
        uiBinding.refreshLayout.finishLoadMore()
    } else {
        uiBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Sets the mode before fetching; refresh asks for page 1 (the cursor is reset when it arrives),
     * load-more pre-increments, e.g. pages 1, 2, 3 on successive scrolls. The stored isRefresh tells
     * inflateData and onLoadFailed whether to replace or append when the result arrives.
     */
    private fun loadData(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        val page = if (isRefresh) {
            1
        } else {
            ++pageIndex
        }

        // If the title parses to null, or to a section not listed here, no fetch is made and no
        // response arrives.
        when (MessageSectionEnum.parseSection(typeTitle)) {
            MessageSectionEnum.FOLLOW -> {
                viewModel.fetchFollowList(page)
            }
            MessageSectionEnum.COMMENT -> {
                viewModel.fetchCommentList(page)
            }
            MessageSectionEnum.REPLY -> {
                viewModel.fetchReplyList(page)
            }
            MessageSectionEnum.LIKE -> {
                viewModel.fetchLikeList(page)
            }
            MessageSectionEnum.AT_ME -> {
                viewModel.fetchAtList(page)
            }
            else -> {

            }
        }
    }
}
