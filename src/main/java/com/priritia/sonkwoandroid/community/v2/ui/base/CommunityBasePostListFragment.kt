/*
 * Shows a paged post list in a RecyclerView inside a SmartRefreshLayout, fetching pages through
 * the community view model and drawing whatever its postListEvent emits. Subclasses build the
 * request for each page and may add header views, while the interface properties supply the views,
 * view model and scene. A request flows from operatePageRefresh or the load-more listener through
 * loadPostList, which stores isRefresh and pageIndex. The observer then reads that same shared
 * state to decide whether to replace or append rows, so it always reflects the most recent
 * request. Finishing a refresh and login checks are handed to a parent hall fragment when there is
 * one, and events from the RN side patch loaded posts in place.
 */
package com.priritia.sonkwoandroid.community.v2.ui.base

import com.priritia.sonkwoandroid.community.v2.ui.base.ICommunityPostListPage.OperateRefreshType
import android.view.View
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
import com.priritia.base.BaseFragment
import com.priritia.sonkwoandroid.community.event.RNCommunityEventEnum
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityPostListCallbackV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.community.v2.adapter.SimpleCommunityPostListAdapterV2
import com.priritia.sonkwoandroid.community.v2.ui.CommunityHallFragmentV2
import com.priritia.sonkwoandroid.kit.SimplePostListSpaceItemLineV2
import com.priritia.sonkwoandroid.kit.state.UIState

abstract class CommunityBasePostListFragment<VM: BaseViewModule, B: ViewDataBinding>(
    contentViewResId: Int
): BaseFragment<VM, B>(contentViewResId), ICommunityPostListPage {

    /**
     * The adapter's callback is the same UI handler instance that receives this fragment's
     * callback, so adapter actions and handler results meet in one object.
     */
    private val postListAdapter: SimpleCommunityPostListAdapterV2 by lazy {
        SimpleCommunityPostListAdapterV2(callback = postListUIHandler as CommunityPostListCallbackV2)
    }

    /**
     * Lazy creation defers reading postListUIHandlerCallback, which is declared below, until after
     * construction has initialised it.
     */
    private val postListUIHandler: CommunityPostListUIHandler by lazy {
        CommunityPostListUIHandler(postListUIHandlerCallback as CommunityPostListUIHandler.Callback)
    }

    private val listItemDecoration: SimplePostListSpaceItemLineV2 by lazy {
        SimplePostListSpaceItemLineV2()
    }

    /**
     * Gives the UI handler access to the fragment, its view lifecycle and its view model, and
     * sends the handler's outcomes back into this page.
     */
    private val postListUIHandlerCallback = object : CommunityPostListUIHandler.Callback {
        override fun getPostListScenes(): CommunityParamsV2.CommunityPostListScenes = this@CommunityBasePostListFragment.postListScenes
        override fun getFragmentIns(): Fragment = this@CommunityBasePostListFragment
        // viewLifecycleOwner is only available while the fragment has a view.
        override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner
        override fun getCommunityViewModel(): CommunityViewModelV2 = this@CommunityBasePostListFragment.communityViewModel

        override fun onPostListPageRefresh(post: CommunityListItemData, params: CommunityParamsV2) {
            operatePageRefresh(ICommunityPostListPage.OperateRefreshType.TRIGGER_REFRESH)
        }

        override fun onPostHandlePraisedRefresh(post: CommunityListItemData, params: CommunityParamsV2.PraiseParam) {
            // A praise change only redraws the rows and does not reload the list.
            postListAdapter.notifyDataSetChanged()
        }

        // On a tag tab page a missing value becomes an empty string, so a null tagId with the
        // title "X" gives ("", "X"); every other page returns null.
        override fun getCommunityTagInfo(): Pair<String, String>? = if (this@CommunityBasePostListFragment.isTagTabPage) {
                val tagId = this@CommunityBasePostListFragment.tagId ?: ""
                val tagTitle = this@CommunityBasePostListFragment.tagTitle ?: ""
                Pair(tagId, tagTitle)
            } else {
                null
            }

        override fun handleIfNeedLogin(): Boolean {
            // 看看顶级 Fragment 能否最终处理
            return hallPageIns?.communityHandleIfNeedLogin() ?: true
        }

    }

    /**
     * Only a direct parent counts, so a page nested more deeply gets null here and its
     * FINISH_REFRESH requests do nothing.
     */
    private val hallPageIns: CommunityHallFragmentV2?
        get() {
            val parentFragment = this.parentFragment
            // 顶级 Fragment 指向可能为空
            return if (parentFragment is CommunityHallFragmentV2) {
                parentFragment
            } else {
                null
            }
        }

    /**
     * Both values describe the latest request: isRefresh picks replace or append in the observer,
     * and pageIndex is the 1-based page that was asked for.
     */
    private var isRefresh = true
    private var pageIndex = 1

    /**
     * Receives 1 for a refresh, otherwise the page after the last one requested.
     */
    abstract fun fabricateLoadPostListParams(isRefresh: Boolean, targetPageIndex: Int): CommunityParamsV2
    open fun fabricatePageHeaderViews(): List<View>? = null

    override fun initView() {
        // init RV
        postListRV.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // avoid repeat add item decoration
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)
            val headerViewList = fabricatePageHeaderViews()
            headerViewList?.forEach {
                postListAdapter.addHeaderView(view = it)
            }
            adapter = postListAdapter
        }
        // init SmartRefresh Layout
        pageRefreshLayout.apply {
            // Pull-to-refresh stays off, and load-more stays off until a first page arrives with
            // at least one item.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(true)
            setEnableFooterFollowWhenNoMoreData(true)
            setOnLoadMoreListener {
                // Loading is skipped once the page context is gone.
                if (getPageContext() == null) {
                    return@setOnLoadMoreListener
                }
                loadPostList(isRefresh = false)
            }
        }
        // Registered only after the list and refresh layout are set up.
        postListUIHandler.register()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        operatePageRefresh(refreshType = OperateRefreshType.TRIGGER_REFRESH)
    }

    override fun createObserve() {
        super.createObserve()
        communityViewModel.postListEvent.observe(viewLifecycleOwner) { uiState ->
            when(uiState) {
                is UIState.OnBizLoading -> {
                    // Only a refresh shows the dialog, because load-more uses the footer instead.
                    if (isRefresh) {
                        showLoadingDialog()
                    }
                }
                is UIState.OnBizFailed -> {
                    if (getPageContext() == null) {
                        return@observe
                    }
                    hideLoading(1.0)
                    if (isRefresh) {
                        operatePageRefresh(refreshType = OperateRefreshType.FINISH_REFRESH)
                        postListAdapter.setEmptyView(postListRV.getNetErrorView {
                            operatePageRefresh(refreshType = OperateRefreshType.TRIGGER_REFRESH)
                        })
                    } else {
                        // The page number is rolled back so the next load-more retries it: if page
                        // 3 fails, pageIndex drops to 2 and the next request asks for 3 again.
                        pageIndex--
                        pageRefreshLayout.finishLoadMore()
                    }
                }
                is UIState.OnBizSuccess<*> -> {
                    if (getPageContext() == null) {
                        return@observe
                    }
                    hideLoading(1.0)
                    @Suppress("UNCHECKED_CAST")
                    val dataList = (uiState.data as? List<CommunityListItemData>).run {
                        this?.ifEmpty { null } ?: emptyList()
                    }
                    if (isRefresh) {
                        operatePageRefresh(refreshType = OperateRefreshType.FINISH_REFRESH)
                        // setNoMoreData(false) clears an end-of-data footer left over from before
                        // the refresh.
                        val loadMoreEnable = dataList.isNotEmpty()
                        pageRefreshLayout.setEnableLoadMore(loadMoreEnable)
                        pageRefreshLayout.setNoMoreData(false)
                        postListAdapter.setList(dataList)
                        // The empty view shows only while the list has no rows, and its message
                        // depends on the scene.
                        postListAdapter.setEmptyView(postListRV.getEmptyView(
                            message = when(postListScenes) {
                                CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> "暂时没有已关注的用户小组"
                                else -> "暂无数据"
                            }
                        ))
                    } else {
                        // dataList is never null at this point, so this equals dataList.isEmpty().
                        val listEmpty = (dataList as? List<*>).run {
                            this?.isEmpty() ?: true
                        }
                        if (!listEmpty) {
                            postListAdapter.addData(dataList)
                            pageRefreshLayout.finishLoadMore()
                        } else {
                            // An empty page marks the end of the list, and pageIndex keeps its
                            // incremented value.
                            pageRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun loadPostList(isRefresh: Boolean) {
        // isRefresh has to be stored before the request so the observer handles the result the
        // right way; for example, a load-more at page 2 requests page 3.
        this.isRefresh = isRefresh
        pageIndex = if (isRefresh) 1 else pageIndex + 1
        val params = fabricateLoadPostListParams(isRefresh, pageIndex)
        communityViewModel.getCommunityPostList(params)
    }

    override fun handleOnPageRefreshAction() {
        // Does nothing while mIsFirstLoading is true, and scrolls to the top before reloading page
        // 1.
        if (mIsFirstLoading) return
        postListRV.scrollToPosition(0)
        loadPostList(isRefresh = true)
    }

    override fun refreshPageIfEmpty() {
        if (mIsFirstLoading) return
        // Reloads only when the adapter holds no rows.
        if (postListAdapter.data.isEmpty()) {
            handleOnPageRefreshAction()
        }
    }

    override fun handleRNPraiseAction(event: RNCommunityEventEnum, postId: String) {
        if (mIsFirstLoading) return
        if (postId.isNullOrBlank()) return
        // Only posts already loaded can be updated, and an unknown id changes nothing.
        val postData = postListAdapter.data.find {
            it.postId == postId
        } ?: return
        when(event) {
            RNCommunityEventEnum.USER_PRAISED_POST -> {
                postData.onPostPraise(targetStatus = true)
            }
            RNCommunityEventEnum.USER_CANCEL_PRAISED_POST -> {
                postData.onPostPraise(targetStatus = false)
            }
            RNCommunityEventEnum.USER_DISLIKE_POST -> {
                // A dislike clears the praise only if the post was praised; otherwise the method
                // returns without redrawing.
                if (postData.hasPraised) {
                    postData.onPostPraise(targetStatus = false)
                } else {
                    return
                }
            }
            else -> {
                return
            }
        }
        // refresh adapter
        try {
            postListAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun handleRNCommentAction(event: RNCommunityEventEnum, postId: String) {
        if (mIsFirstLoading) return
        if (postId.isNullOrBlank()) return
        val postData = postListAdapter.data.find {
            it.postId == postId
        } ?: return
        // Adding or deleting a comment updates the loaded post, and every other event returns
        // without redrawing.
        when(event) {
            RNCommunityEventEnum.USER_ADD_COMMENT_POST -> {
                postData.onPostComment()
            }
            RNCommunityEventEnum.USER_DELETE_COMMENT -> {
                postData.onPostCommentDeleted()
            }
            else -> {
                return
            }
        }
        // refresh adapter
        try {
            postListAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun operatePageRefresh(refreshType: ICommunityPostListPage.OperateRefreshType) {
        // Both trigger types reload this page, while FINISH_REFRESH is passed to the hall parent
        // with this page as its source.
        when(refreshType) {
            OperateRefreshType.TRIGGER_REFRESH, OperateRefreshType.TRIGGER_ALL_POST_LIST_RELOAD -> {
                handleOnPageRefreshAction()
            }
            OperateRefreshType.FINISH_REFRESH -> {
                hallPageIns?.communityOperatePageRefresh(type = refreshType, srcPage = this)
            }
        }
    }

}
