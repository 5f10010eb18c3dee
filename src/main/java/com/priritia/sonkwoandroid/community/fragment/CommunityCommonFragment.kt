/*
 * Shows one tag's community posts as a paged list with a sort option and a keyword search, as one
 * page among the community tabs. initView reads the title and tag id from the arguments and wires
 * up the list and the refresh layout. Pull-to-refresh, load-more, sort changes and searches all
 * end in loadPostList. loadPostList sets isRefresh and pageIndex and then asks the view model for
 * a page. The observers in createObserve read those two fields back when the result arrives, so
 * they must not change in between. Outside events only patch items that are already loaded and
 * redraw the list.
 */
package com.priritia.sonkwoandroid.community.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.common.bean.Tag
import com.obnotro.common.bean.TagDetailData
import com.obnotro.common.widget.dialog.CommonPickListDialog
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.CommunityTabCommonLayoutBinding
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.community.adapter.SimpleCommunityListAdapter
import com.priritia.sonkwoandroid.community.event.RNCommunityEventEnum
import com.priritia.sonkwoandroid.community.kit.CommunityListCallback
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.kit.CommunityListParam
import com.priritia.sonkwoandroid.community.kit.PraiseParam
import com.priritia.sonkwoandroid.community.model.CommunityConfigTagModel
import com.priritia.sonkwoandroid.kit.SimplePostListSpaceItemLine
import com.priritia.sonkwoandroid.kit.photo.PhotoPagerActivity
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.utils.PageSkipUtils

/**
 *  desc   : 社区公共Tabs中的一个页面
 */

class CommunityCommonFragment : BaseVMBFragment<CommunityConfigTagModel, CommunityTabCommonLayoutBinding>(R.layout.community_tab_common_layout), ICommunityTabFragment {

    /**
     * newInstance puts the title and tag id under these keys, and initView reads them back with an
     * empty-string default.
     */
    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_TAG_ID = "key_id"

        fun newInstance(title: String, id: String) = CommunityCommonFragment().apply {
            this.arguments = bundleOf(
                KEY_TITLE to title,
                KEY_TAG_ID to id
            )
        }
    }

    /**
     * The dialog is built on first use and then reused on later opens.
     */
    private var sortingOptionDialog: CommonPickListDialog<CommunityListParam.SortingOption>? = null
    private lateinit var title: String
    private lateinit var tagId: String
    /**
     * The lazy initializer first runs in initView, after the callback property below has been
     * assigned, so the adapter never gets a null callback.
     */
    private val postListAdapter: SimpleCommunityListAdapter by lazy {
        SimpleCommunityListAdapter(callback)
    }

    /**
     * Tells the postListEvent observer whether the result should replace the list (true) or be
     * appended (false).
     */
    private var isRefresh = true
    /**
     * The page number is 1-based. A refresh resets it to 1, and each load-more raises it before
     * the request. A failed load-more lowers it again, so from page 2 a failed load of page 3
     * leaves it at 2 and the retry asks for page 3 again.
     */
    private var pageIndex = 1
    /**
     * The sort option and keywords are sent with every request, and changing either one restarts
     * from page 1 through performRefresh.
     */
    private var sortingBy: CommunityListParam.SortingOption = CommunityListParam.SortingOption.LATEST_POST
    private var keywords = ""

    private val listItemDecoration: SimplePostListSpaceItemLine by lazy {
        SimplePostListSpaceItemLine()
    }

    /**
     * Every handler leaves without doing anything when the fragment has no context.
     */
    private val callback = object : CommunityListCallback {

        override fun onPostClicked(item: CommunityListItemData, view: View) {
            val context = this@CommunityCommonFragment.context ?: return
            val postId = item.postId.takeIf { it.isNotBlank() } ?: return
            // page_id records the page most recently requested, which is not always the page the
            // clicked post came from.
            Tracker.setTrackNode(
                this@CommunityCommonFragment,
                TrackNode(
                    "page_name" to "community_hallTag",
                    "page_id" to pageIndex.toString(),
                    "hallTag_id" to tagId,
                    "post_id" to postId
                )
            )
            Tracker.postTrack(this@CommunityCommonFragment, "postdetail_click")
            PageSkipUtils.toPage(context, "PostDetailPage", mapOf("id" to postId))
        }

        override fun onPostUserClicked(item: CommunityListItemData, view: View) {
            val context = this@CommunityCommonFragment.context ?: return
            val userId = item.user.userId.takeIf { it.isNotBlank() } ?: return
            PageSkipUtils.toPage(context, "UserHomePage", mapOf("userId" to userId))
        }

        override fun onPostSkuClicked(item: CommunityListItemData, view: View) {
            val context = this@CommunityCommonFragment.context ?: return
            // Does nothing when the post has no SKU or its skuId is blank.
            val sku = item.sku?.takeIf { it.skuId.isNotBlank() } ?: return
            Tracker.setTrackNode(
                this@CommunityCommonFragment,
                TrackNode(
                    "page_name" to "community_hallTag",
                    "hallTag_id" to tagId,
                    "sku_id" to sku.skuId
                )
            )
            Tracker.postTrack(this@CommunityCommonFragment, "community_sku_click")
            DetailContainerActivity.launch(context, null, mapOf("realm_name_key" to sku.area), mapOf("only_id_map_key" to sku.skuId))
        }

        override fun onPostTagClicked(item: CommunityListItemData, tag: Tag, view: View) {
            val context = this@CommunityCommonFragment.context ?: return
            val tagId = tag.id.toString()
            val tagType = tag.type
            val tagName = tag.name.orEmpty()
            // A tag of type 3 opens the group page straight away. Any other type first fetches the
            // tag detail, and the postTagDetailEvent observer does the navigation.
            if (tagType == 3) {
                // 跳转到 RN 小组详情页面
                PageSkipUtils.toPage(context, "GroupDetailPage", mapOf("tags" to mapOf("id" to tagId, "name" to tagName)))
            } else {
                // 获取标签详情，然后跳转到 RN 标签详情页面
                mViewModel.getTagDetail(tagId)
            }
        }

        override fun onPostPraiseClicked(item: CommunityListItemData, view: View) {
            val context = this@CommunityCommonFragment.context ?: return
            item.takeIf { it.postId.isNotBlank() } ?: return

            // A user who is not logged in is sent to the login page. Otherwise the view model is
            // asked for the opposite of the current praise state, and the item itself only changes
            // when the postPraiseEvent observer gets a success.
            if (!MainActivity.isLogin()) {
                PageSkipUtils.toPage(this@CommunityCommonFragment.requireContext(), "LoginPage")
            } else {
                mViewModel.postLikeOrUnLike(PraiseParam(item, !item.hasPraised))
            }
        }

        override fun onPostPicClicked(item: CommunityListItemData, clickIndex: Int, view: View) {
            val context = this@CommunityCommonFragment.context ?: return
            PhotoPagerActivity.launch(context, item.pics, clickIndex)
        }

        override fun onPostSortingOptionClicked(item: CommunityListItemData, view: View) {
        }
    }

    override fun initView() {
        title = arguments?.getString(KEY_TITLE, "") ?: ""
        tagId = arguments?.getString(KEY_TAG_ID, "") ?: ""

        mBinding.run {
            recyclerview.layoutManager = LinearLayoutManager(requireContext())
            // Removing before adding keeps the same lazy decoration from being added twice when
            // the view is set up again.
            recyclerview.removeItemDecoration(listItemDecoration)
            recyclerview.addItemDecoration(listItemDecoration)
            recyclerview.adapter = postListAdapter

            refreshLayout.setEnableRefresh(true)
            // Load-more stays off until the first refresh succeeds, which turns it on.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableAutoLoadMore(true) // 设置是否开启自动加载(默认true)
            refreshLayout.setEnableFooterFollowWhenNoMoreData(true) // 没有更多数据时 Footer 是否跟随内容
            refreshLayout.setOnRefreshListener { loadPostList(true) }
            refreshLayout.setOnLoadMoreListener { loadPostList(false) }

            tvSelectSortingOption.setOnClickListener {
                showSortingOptionDialog()
            }

            // A submitted search stores the keywords, sends a search event and reloads from the
            // first page.
            postSearchInputView.inflate { kewords, view ->
                this@CommunityCommonFragment.keywords = kewords
                Tracker.postTrackTryDirectly(
                    "search_click",
                    mapOf(
                        "page_name" to "community",
                        "hallTag_id" to tagId,
                        "tag" to kewords
                    )
                )
                this@CommunityCommonFragment.performRefresh()
            }
        }
    }

    /**
     * The first load of the tab goes through the same path as a manual refresh.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        performRefresh()
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.postListEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UIState.OnBizLoading -> if (isRefresh) { showLoadingDialog() }
                is UIState.OnBizFailed -> {
                    context ?: return@observe
                    hideLoading(1.0)
                    if (isRefresh) {
                        mBinding.refreshLayout.finishRefresh()
                        // After a failed refresh, the empty view becomes a network-error view
                        // whose retry calls performRefresh.
                        postListAdapter.setEmptyView(mBinding.recyclerview.getNetErrorView {
                            performRefresh()
                        })
                    } else {
                        pageIndex--
                        mBinding.refreshLayout.finishLoadMore()
                    }
                }
                is UIState.OnBizSuccess<*> -> {
                    context ?: return@observe
                    hideLoading(1.0)
                    // A payload that is not a List gives null. Its element type is not checked.
                    val data = event.data as? List<CommunityListItemData>
                    if (isRefresh) {
                        mBinding.refreshLayout.finishRefresh()
                        mBinding.refreshLayout.setEnableLoadMore(true)
                        // A null payload leaves the current list as it is.
                        if (data != null) {
                            postListAdapter.setList(data)
                        }
                        // Setting the empty view here replaces any network-error view left by an
                        // earlier failed refresh.
                        postListAdapter.setEmptyView(mBinding.recyclerview.getEmptyView())
                    } else {
                        // An empty or null page ends paging with the no-more-data footer instead
                        // of appending.
                        if (data.isNullOrEmpty()) {
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            postListAdapter.addData(data)
                            mBinding.refreshLayout.finishLoadMore()
                        }
                    }
                }
                else -> {}
            }
        }
        // On success the post object is changed in place and the whole list is redrawn. A failure
        // only hides the dialog, so the item keeps its old state.
        mViewModel.postPraiseEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UIState.OnBizLoading -> { showLoadingDialog()}
                is UIState.OnBizFailed -> hideLoading(1.0)
                is UIState.OnBizSuccess<*> -> {
                    context ?: return@observe
                    hideLoading(1.0)
                    val data = event.data as? PraiseParam
                    if (data != null) {
                        data.post.onPostPraise(data.likeOrUnLike)
                        postListAdapter.notifyDataSetChanged()
                    }
                }
                else -> {}
            }
        }

        // Opens the tag detail page with the parameters built from the fetched detail, and skips
        // navigation when either the data or the map is null.
        mViewModel.postTagDetailEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UIState.OnBizLoading -> {
                    showLoadingDialog()
                }
                is UIState.OnBizFailed -> {
                    hideLoading(1.0)
                }
                is UIState.OnBizSuccess<*> -> {
                    val context = context ?: return@observe
                    hideLoading(1.0)
                    val data = event.data as? TagDetailData
                    if (data != null) {
                        val map = data.toRNTagDetailPageParams()
                        if (map != null) {
                            PageSkipUtils.toPage(context, "TagDetailPage", map)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Lists every sort option by its canonicalName.
     */
    private fun showSortingOptionDialog() {
        val context = context ?: return
        if (sortingOptionDialog == null) {
            sortingOptionDialog = CommonPickListDialog(context)
        }
        sortingOptionDialog!!.show(
            dataList = CommunityListParam.SortingOption.values().toList(),
            fragmentManager = childFragmentManager,
            textTransformer = { it.canonicalName }
        ) { options ->
            val option = options.firstOrNull() ?: return@show
            if (sortingBy != option) {
                mBinding.tvSelectSortingOption.text = option.canonicalName
                sortingBy = option
                performRefresh()
            }
        }
    }

    /**
     * Scrolls to the top and ends any running refresh or load-more before starting again. When
     * autoRefresh starts, the refresh listener set in initView calls loadPostList(true). When it
     * returns false, the load is called directly so the reload still happens.
     */
    private fun performRefresh() {
        mBinding.recyclerview.scrollToPosition(0)

        mBinding.refreshLayout.run {
            finishRefresh()
            finishLoadMore()
            if (!autoRefresh()) {
                loadPostList(true)
            }
        }
    }

    /**
     * Starting from pageIndex 3, a load-more asks for page 4, while a refresh asks for page 1.
     */
    private fun loadPostList(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        pageIndex = if (isRefresh) 1 else pageIndex + 1
        mViewModel.getCommunityPostList(CommunityListParam.createBySubjectPostList(pageIndex, tagId, sortingBy, keywords))
    }

    /**
     * Events that arrive before the tab's first load are ignored, because that first load will
     * fetch fresh data anyway.
     */
    override fun handleRefreshAction(event: RNCommunityEventEnum) {
        if (mIsFirstLoading) {
            return
        }
        performRefresh()
    }

    override fun handleRNPraiseAction(event: RNCommunityEventEnum, postId: String) {
        if (mIsFirstLoading) { return}

        // Only a post already in the adapter is updated. An unknown id is ignored.
        val post = postListAdapter.data.firstOrNull { it.postId == postId } ?: return
        when (event) {
            RNCommunityEventEnum.USER_PRAISED_POST -> post.onPostPraise(true)
            RNCommunityEventEnum.USER_CANCEL_PRAISED_POST -> post.onPostPraise(false)
            // A dislike clears the praise only when the post was praised. Otherwise the method
            // returns without redrawing.
            RNCommunityEventEnum.USER_DISLIKE_POST -> {
                if (post.hasPraised) {
                    post.onPostPraise(false)
                } else {
                    return
                }
            }
            else -> return
        }
        try {
            postListAdapter.notifyDataSetChanged()
        } catch (ex: Exception) { }
    }

    override fun handleRNCommentAction(event: RNCommunityEventEnum, postId: String) {
        if (mIsFirstLoading) { return }

        // Only an added comment changes the post. Every other event returns before the list is
        // redrawn.
        val post = postListAdapter.data.firstOrNull { it.postId == postId } ?: return
        when (event) {
            RNCommunityEventEnum.USER_ADD_COMMENT_POST -> post.onPostComment()
            else -> return
        }
        try {
            postListAdapter.notifyDataSetChanged()
        } catch (ex: Exception) { }
    }
}
