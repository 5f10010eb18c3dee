/*
 * Pages a topic's posts into a RecyclerView with pull-to-refresh and load-more, and subclasses
 * supply only the sort order. initView wires the adapter and refresh layout, lazyLoadData asks for
 * the first page, and createObserve applies each loading, failure or success state from
 * communityViewModel to the list. Every request goes through loadPostList, which sets isRefresh
 * and pageIndex before the call. The observer then reads those fields to decide whether a result
 * replaces the list or is appended. Praise and comment events from RN update the matching item in
 * place, and the first successful refresh sends a single page-visit event.
 */
package com.priritia.sonkwoandroid.community.topic.ui

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.tracklib.Tracker
import com.priritia.base.BaseFragment
import com.priritia.sonkwoandroid.community.event.RNCommunityEventEnum
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.kit.CommunityTopicUIData
import com.priritia.sonkwoandroid.community.topic.kit.TopicDetailPrizesCoverView
import com.priritia.sonkwoandroid.community.topic.kit.TopicDetailUICallback
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityPostListCallbackV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.community.v2.adapter.SimpleCommunityPostListAdapterV2
import com.priritia.sonkwoandroid.community.v2.ui.base.CommunityPostListUIHandler
import com.priritia.sonkwoandroid.community.v2.ui.base.ICommunityPostListPage
import com.priritia.sonkwoandroid.kit.SimplePostListSpaceItemLineV2
import com.priritia.sonkwoandroid.kit.state.UIState

/**
 * 话题详情页中按排序方式分页展示帖子列表的基类
 */
abstract class TopicDetailTabPostListFragment<VM : BaseViewModule,B:ViewDataBinding>(@LayoutRes contentViewResId: Int) :
    BaseFragment<VM, B>(contentViewResId),ICommunityPostListPage {

    /**
     * The adapter is built lazily with the UI handler as its callback, so the first access to it
     * also creates the handler.
     */
    private val postListAdapter: SimpleCommunityPostListAdapterV2 by lazy {
        SimpleCommunityPostListAdapterV2(postListUIHandler as CommunityPostListCallbackV2)
    }
    /**
     * The handler receives postListUIHandlerCallback, which is assigned at construction, and it is
     * registered in initView.
     */
    private val postListUIHandler: CommunityPostListUIHandler by lazy { CommunityPostListUIHandler(postListUIHandlerCallback) }
    /**
     * A single instance is kept so initView can remove it before adding it, and a rebuilt view
     * never stacks the spacing twice.
     */
    private val listItemDecoration by lazy { SimplePostListSpaceItemLineV2() }
    /**
     * The view is created on the first handleTopicPrize call and reused after that.
     */
    private var prizeCoverView: TopicDetailPrizesCoverView? = null

    /**
     * Bridges the UI handler to this fragment; topic info and the login check come from the host
     * activity only when it is a TopicDetailActivity2.
     */
    private val postListUIHandlerCallback = object : CommunityPostListUIHandler.Callback{
        override fun getPostListScenes(): CommunityParamsV2.CommunityPostListScenes {
            return this@TopicDetailTabPostListFragment.postListScenes
        }

        override fun getFragmentIns(): Fragment {
            return this@TopicDetailTabPostListFragment
        }

        override fun getTopicInfo(): Pair<String, String>? {
            return (activity as? TopicDetailActivity2)?.getTopicInfo()
        }

        override fun getLifecycleOwner(): LifecycleOwner {
            return viewLifecycleOwner
        }

        override fun getCommunityViewModel(): CommunityViewModelV2 {
            return this@TopicDetailTabPostListFragment.communityViewModel
        }

        override fun handleIfNeedLogin(): Boolean {
            // Any other host activity yields true.
            return (activity as? TopicDetailActivity2)?.communityHandleIfNeedLogin() ?: true
        }

        override fun onPostHandlePraisedRefresh(
            post: CommunityListItemData,
            params: CommunityParamsV2.PraiseParam
        ) {
            // The whole list is redrawn after a praise change, since the changed item's position
            // is not looked up.
            postListAdapter.notifyDataSetChanged()
        }

        override fun onPostListPageRefresh(post: CommunityListItemData, params: CommunityParamsV2) {
            handleOnPageRefreshAction()
        }
    }

    abstract fun getSortType(): CommunityParamsV2.SortingOption

    private var topicId = ""
    /**
     * Records whether the last request was a refresh, so the observer knows whether to replace or
     * append.
     */
    private var isRefresh = true
    /**
     * One-based page number; a refresh resets it to 1.
     */
    private var pageIndex = 1
    private var isPageTracked = false

    /**
     * 话题有奖品时在列表头部显示奖品视图，否则移除
     */
    fun handleTopicPrize(topic: CommunityTopicUIData,callback: TopicDetailUICallback) {
        // Without a page context nothing is built or changed.
        val context = (this@TopicDetailTabPostListFragment).getPageContext() ?: return
        if (prizeCoverView == null) {
            prizeCoverView = TopicDetailPrizesCoverView(context)
        }
        if(topic.prizes != null) {
            // The parent check keeps repeated calls from adding the same header twice.
            if(prizeCoverView!!.parent == null) {
                postListAdapter.addHeaderView(prizeCoverView!!)
            }
            prizeCoverView!!.display(topic,callback)
        } else {
            // When prizes are null the header is taken off.
            postListAdapter.removeHeaderView(prizeCoverView!!)
        }
    }

    fun triggerRefresh() {
        handleOnPageRefreshAction()
    }

    override fun initView() {
        // A missing argument leaves topicId empty, which also stops trackPageExposure from sending
        // anything.
        topicId = arguments?.getString("key_topic_id") ?: ""
        mBinding.apply {
            postListRV.layoutManager = LinearLayoutManager(requireContext())
            postListRV.removeItemDecoration(listItemDecoration)
            postListRV.addItemDecoration(listItemDecoration)
            // Lets the prize header stay visible while the empty or error view is shown.
            postListAdapter.headerWithEmptyEnable = true
            postListRV.adapter = postListAdapter
        }
        pageRefreshLayout.apply {
            setEnableRefresh(true)
            // Load-more stays off until a refresh returns a non-empty page.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(true)
            setEnableFooterFollowWhenNoMoreData(true)
            setOnRefreshListener {
                if(getPageContext() == null) return@setOnRefreshListener
                handleOnPageRefreshAction()
            }
            setOnLoadMoreListener {
                if(getPageContext() == null) return@setOnLoadMoreListener
                loadPostList(false)
            }
        }
        postListUIHandler.register()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        handleOnPageRefreshAction()
    }

    override fun createObserve() {
        super.createObserve()
        communityViewModel.postListEvent.observe(viewLifecycleOwner) {
            when (it) {
                is UIState.OnBizLoading -> {
                    // Only a refresh shows the dialog; load-more relies on the layout's footer.
                    if (isRefresh) {
                        showLoadingDialog()
                    }
                }

                is UIState.OnBizFailed -> {
                    if(getPageContext() == null) return@observe
                    // Each failure hides the loading dialog and then takes the refresh or
                    // load-more path.
                    hideLoading(1.0)
                    if (isRefresh) {
                        pageRefreshLayout.finishRefresh()
                        postListAdapter.setEmptyView(postListRV.getNetErrorView { _ ->
                            handleOnPageRefreshAction()
                        })
                    } else {
                        // Undoes the increment from loadPostList so the next load-more asks for
                        // the same page again; for example, if page 3 fails, pageIndex returns to
                        // 2 and the retry requests 3.
                        pageIndex--
                        pageRefreshLayout.finishLoadMore()
                    }
                }

                is UIState.OnBizSuccess<*> -> {
                    if(getPageContext() == null) return@observe
                    hideLoading(1.0)
                    // Data that is not a list, or is an empty list, becomes an empty list.
                    val data: List<CommunityListItemData> = (it.data as? List<CommunityListItemData>)?.takeIf {  it.isNotEmpty() } ?: listOf()
                    if (isRefresh) {
                        pageRefreshLayout.finishRefresh()
                        pageRefreshLayout.setEnableLoadMore(data.isNotEmpty())
                        postListAdapter.setList(data)
                        // The empty view only appears when the list set above has no items.
                        postListAdapter.setEmptyView(postListRV.getEmptyView("暂无数据"))
                        trackPageExposure()
                    } else {
                        // An empty page ends paging and shows the no-more-data footer.
                        if (data.isEmpty()) {
                            pageRefreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            postListAdapter.addData(data)
                            pageRefreshLayout.finishLoadMore()
                        }
                    }
                }
            }
        }
    }

    private fun trackPageExposure(){
        if(isPageTracked) return
        // The flag is set before the topic and scene checks, so a blank topic or another scene
        // still blocks every later attempt.
        isPageTracked = true
        val topicId = topicId.takeIf {
            it.isNotBlank()
        } ?: return
        // Only the two topic-detail scenes produce an event; any other scene returns without
        // tracking.
        val page = when (postListScenes) {
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST -> {
               "co_todh"
            }
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                "co_todl"
            }
            else -> return
        }
        Tracker.postTrackTryDirectly("visitPage", mapOf(
            "page_name" to page,
            "pa02" to topicId
        ))
    }

    /**
     * Each refresh resets pageIndex to 1 and each load-more adds one, so a refresh followed by two
     * load-mores requests pages 1, 2 and 3.
     */
    private fun loadPostList(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        if (!isRefresh) {
            pageIndex++
        } else {
            pageIndex = 1
        }
        communityViewModel.getCommunityPostList(
            CommunityParamsV2.createByTopicDetailPostList(pageIndex,0, topicId, getSortType())
        )
    }

    override fun handleOnPageRefreshAction() {
        // Refresh requests are ignored while mIsFirstLoading is set.
        if(mIsFirstLoading) {
            return
        }
        // Scrolls back to the top so the replaced list starts at its first item.
        postListRV.scrollToPosition(0)
        loadPostList(true)
    }

    override fun refreshPageIfEmpty() {
        if(mIsFirstLoading) {
            return
        }
        // Refreshes only when the adapter holds no posts.
        if(postListAdapter.data.isEmpty()) {
            handleOnPageRefreshAction()
        }
    }

    override fun handleRNPraiseAction(event: RNCommunityEventEnum, postId: String) {
        if(mIsFirstLoading) {
            return
        }
        if(postId.isBlank()) {
            return
        }
        // Only the first item whose postId matches is updated.
        val firstOrNull = postListAdapter.data.firstOrNull {
            it.postId == postId
        }
        if(firstOrNull != null) {
            when(event) {
                RNCommunityEventEnum.USER_PRAISED_POST -> {
                    firstOrNull.onPostPraise(true)
                }
                RNCommunityEventEnum.USER_CANCEL_PRAISED_POST -> {
                    firstOrNull.onPostPraise(false)
                }
                RNCommunityEventEnum.USER_DISLIKE_POST -> {
                    // A dislike clears the praise only when the post is currently praised;
                    // otherwise the method returns without redrawing.
                    if(firstOrNull.hasPraised) {
                        firstOrNull.onPostPraise(false)
                    } else {
                        return
                    }
                }
                else -> {
                    // Other events leave the list unchanged and skip the redraw.
                    return
                }
            }
            try {
                postListAdapter.notifyDataSetChanged()
            } catch (e: Exception) {}
        }
    }

    override fun handleRNCommentAction(
        event: RNCommunityEventEnum,
        postId: String
    ) {
        // Like the praise handler, this does nothing while mIsFirstLoading is set or the post id
        // is blank.
        if(mIsFirstLoading) {
            return
        }
        if(postId.isBlank()) {
            return
        }
        val firstOrNull = postListAdapter.data.firstOrNull {
            it.postId == postId
        }
        // Nothing happens when no loaded item has this postId.
        if(firstOrNull != null) {
            when(event) {
                RNCommunityEventEnum.USER_ADD_COMMENT_POST -> {
                    firstOrNull.onPostComment()
                }
                RNCommunityEventEnum.USER_DELETE_COMMENT -> {
                    firstOrNull.onPostCommentDeleted()
                }
                else -> {
                    // Only comment-added and comment-deleted events change the item; every other
                    // event returns before the redraw.
                    return
                }
            }
            try {
                postListAdapter.notifyDataSetChanged()
            } catch (e: Exception) { }
        }
    }
}
