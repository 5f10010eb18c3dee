/*
 * Shows the community hall tab as one vertical post list whose adapter carries four header views
 * above paged posts: a top banner, an activities carousel, a hot-group grid and a hot-topic grid.
 * Pull-to-refresh and performRefresh both reload the three header feeds and page 1 of posts
 * through the view model, while load-more asks for the next page. Results come back through
 * LiveData observers, which fill the headers, replace or append posts, and end the refresh
 * layout's loading states. The isRefresh and pageIndex fields are shared between the request side
 * and the post-list observer, which uses them to choose between replacing and appending and to
 * roll back a failed page. Praise and comment events named by RNCommunityEventEnum update matching
 * loaded posts in place.
 */
package com.priritia.sonkwoandroid.community.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.common.bean.CommunityGroupData
import com.obnotro.common.bean.Tag
import com.priritia.sonkwoandroid.community.bean.HotTopicData
import com.obnotro.common.bean.TagDetailData
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.FragmentCommunityHallBinding
import com.priritia.rnmodule.rnfile.JumpFile
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.common.adapter.CommunityGroupAdapter
import com.priritia.sonkwoandroid.community.adapter.CommunityActivitiesAdapter
import com.priritia.sonkwoandroid.community.adapter.CommunityActivitiesCallback
import com.priritia.sonkwoandroid.community.adapter.HallTopicAdapter
import com.priritia.sonkwoandroid.community.adapter.SimpleCommunityListAdapter
import com.priritia.sonkwoandroid.community.event.RNCommunityEventEnum
import com.priritia.sonkwoandroid.community.kit.CommunityActivitiesUIData
import com.priritia.sonkwoandroid.community.kit.CommunityListCallback
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.kit.CommunityListParam
import com.priritia.sonkwoandroid.community.kit.PraiseParam
import com.priritia.sonkwoandroid.community.model.CommunityConfigTagModel
import com.priritia.sonkwoandroid.kit.BannerUIData
import com.priritia.sonkwoandroid.kit.SimpleBannerAdapter
import com.priritia.sonkwoandroid.kit.SimpleBannerCallback
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.kit.SimplePostListSpaceItemLine
import com.priritia.sonkwoandroid.kit.photo.PhotoPagerActivity
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.constants.IndicatorGravity
import com.zhpan.bannerview.constants.PageStyle
import com.zhpan.indicator.enums.IndicatorStyle
import com.zhpan.bannerview.utils.BannerUtils

/**
 * mViewModel, mBinding and mIsFirstLoading used below come from BaseVMBFragment, and
 * ICommunityTabFragment supplies the refresh, praise and comment hooks overridden further down.
 */
class CommunityHallFragment : BaseVMBFragment<CommunityConfigTagModel, FragmentCommunityHallBinding>(R.layout.fragment_community_hall),
    ICommunityTabFragment {

    companion object {
        fun newInstance() = CommunityHallFragment()
    }

    /**
     * Reads never return the stored field: the getter derives the value from verticalOffset, so it
     * is true exactly while the list has moved away from its top, and the setter's stored value
     * does not affect reads.
     */
    var shouldShowBackTopIcon = false
        get() = verticalOffset > 0
        set(value) {
            if (field != value) {
                field = value
            }
        }
    private lateinit var bannerView: View
    private lateinit var bannersView: View
    private lateinit var groupView: View
    private var headerView: View? = null
    /**
     * Holds only 0 or 1, set by scrollListener from canScrollVertically(-1), so it is a flag for
     * having left the top rather than a pixel distance.
     */
    private var verticalOffset = 0
        set(value) {
            field = value
            shouldShowBackTopIcon = (value > 0)
        }
    private lateinit var topicView: View
    /**
     * A single adapter instance lives as long as the fragment, so each newly inflated header grid
     * is reattached to the same adapter and keeps the list it already loaded.
     */
    private val groupAdapter: CommunityGroupAdapter by lazy { CommunityGroupAdapter() }
    private val topicAdapter: HallTopicAdapter by lazy { HallTopicAdapter() }

    /**
     * lazy is needed because callback is declared further down: Kotlin runs property initializers
     * in declaration order, so an eager initializer here would pass callback before it is
     * assigned.
     */
    private val postListAdapter: SimpleCommunityListAdapter by lazy {
        SimpleCommunityListAdapter(callback)
    }
    /**
     * Set by loadPostList and read by the postListEvent observer to decide whether the next result
     * replaces the list (true) or appends a page (false); only the mode of the most recent post
     * request is kept.
     */
    private var isRefresh = true
    /**
     * 1-based page number of the latest post request: a refresh resets it to 1, load-more raises
     * it by one, and a failed load-more lowers it back.
     */
    private var pageIndex = 1
    private val listItemDecoration: SimplePostListSpaceItemLine by lazy { SimplePostListSpaceItemLine() }

    /**
     * Both banner adapters are created with the fragment and get their click callbacks in
     * bannerHeader and bannerActivityHeader.
     */
    private val myPagerBanner = SimpleBannerAdapter()
    private val communityPagerBanner = CommunityActivitiesAdapter()
    /**
     * Copies of the last successful banner payloads; bannerData keeps at most the first five top
     * banners.
     */
    private val bannerData = mutableListOf<BannerUIData>()
    private val bannersData = mutableListOf<CommunityActivitiesUIData>()

    /**
     * Logs KeyBanner_click with the banner id, then hands a non-empty link to JumpFile; a banner
     * with an empty link is still logged but navigates nowhere.
     */
    private val topBannerCallback = object : SimpleBannerCallback {
        override fun onBannerItemClicked(item: BannerUIData, view: View) {
            context?.let{
                Tracker.postTrackTryDirectly(
                    "KeyBanner_click",
                    mapOf(
                        "page_name" to "community_home",
                        "post_id" to item.bannerId
                    )
                )
                val link = item.link.takeIf { linkStr -> linkStr.isNotEmpty() }
                link?.let { url -> JumpFile.jump(it, url) }
            }
        }
    }

    private val activitiesBannerCallback = object : CommunityActivitiesCallback {
        override fun onActivitiesClicked(item: CommunityActivitiesUIData, view: View) {
            context?.let { ctx ->
                val postId = item.postId.takeIf { id -> id.isNotBlank() } ?: return
                Tracker.postTrackTryDirectly(
                    "ActBanner_click",
                    mapOf("page_name" to "community_home","post_id" to postId)
                )
                PageSkipUtils.toPage(ctx, "PostDetailPage", mapOf("id" to postId))
            }
        }
    }

    /**
     * Updates verticalOffset after each scroll; canScrollVertically(-1) is false only when
     * nothing, headers included, lies above the visible area.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // 列表是否已离开顶部
            verticalOffset = if (recyclerView.canScrollVertically(-1)) 1 else 0
        }
    }

    /**
     * Shared by every post row through postListAdapter; each handler does nothing once the
     * fragment has no context.
     */
    private val callback = object : CommunityListCallback {
        override fun onPostClicked(item: CommunityListItemData, view: View) {
            // Blank post ids are ignored. The track node is set before postTrack so the
            // postdetail_click event carries page_name, page_id and post_id; page_id is the latest
            // requested page number, not necessarily the page the post came from.
            context?.also { ctx ->
                item.postId.takeIf { it.isNotBlank() }?.let { id ->
                    Tracker.setTrackNode(this@CommunityHallFragment, TrackNode(
                        "page_name" to "community_home",
                        "page_id" to pageIndex.toString(),
                        "post_id" to id
                    ))
                    Tracker.postTrack(this@CommunityHallFragment, "postdetail_click")
                    PageSkipUtils.toPage(ctx, "PostDetailPage", mapOf("id" to id))
                }
            }
        }

        override fun onPostUserClicked(item: CommunityListItemData, view: View) {
            context?.also { ctx ->
                item.user.userId.takeIf { it.isNotBlank() }?.let { userId ->
                    PageSkipUtils.toPage(ctx, "UserHomePage", mapOf("userId" to userId))
                }
            }
        }

        // Only a sku with a non-blank skuId is handled: the click is logged, then the detail
        // container opens with the sku's area and id passed as two separate maps.
        override fun onPostSkuClicked(item: CommunityListItemData, view: View) {
            context?.also { ctx ->
                item.sku?.takeIf { it.skuId.isNotBlank() }?.let { sku ->
                    Tracker.postTrackTryDirectly(
                        "community_sku_click",
                        mapOf(
                            "page_name" to "community_home",
                            "sku_id" to sku.skuId
                        )
                    )
                    DetailContainerActivity.launch(
                        ctx,
                        null,
                        mapOf("realm_name_key" to sku.area),
                        mapOf("only_id_map_key" to sku.skuId)
                    )
                }
            }
        }

        // Tags of type 3 open GroupDetailPage directly with id and name, and a null name becomes
        // an empty string. Any other type first fetches the tag detail, and the postTagDetailEvent
        // observer opens TagDetailPage once it arrives.
        override fun onPostTagClicked(item: CommunityListItemData, tag: Tag, view: View) {
            context?.also { ctx ->
                val id = tag.id.toString()
                val type = tag.type
                val name = tag.name ?: ""
                if (type == 3) {
                    PageSkipUtils.toPage(ctx, "GroupDetailPage", mapOf("tags" to mapOf("id" to id, "name" to name)))
                } else {
                    mViewModel.getTagDetail(id)
                }
            }
        }

        // Logged-out users are sent to LoginPage instead. The request carries the inverse of
        // hasPraised, and the item itself changes only when postPraiseEvent reports success, so a
        // failed request leaves the row as it was.
        override fun onPostPraiseClicked(item: CommunityListItemData, view: View) {
            if (context == null) return
            if (item.postId.isBlank()) return
            if (MainActivity.isLogin()) {
                mViewModel.postLikeOrUnLike(PraiseParam(item, !item.hasPraised))
            } else {
                PageSkipUtils.toPage(requireContext(), "LoginPage")
            }
        }

        // clickIndex chooses which of the post's pictures the photo pager opens on.
        override fun onPostPicClicked(item: CommunityListItemData, clickIndex: Int, view: View) {
            context?.also { ctx ->
                PhotoPagerActivity.launch(ctx, item.pics, clickIndex)
            }
        }

        override fun onPostSortingOptionClicked(item: CommunityListItemData, view: View) {
            /*DO NOTHING*/
        }
    }

    /**
     * The decoration, headers and scroll listener are removed before being added, so each stays
     * single when initView runs again on a recreated view, since the adapter and listener
     * instances outlive the view.
     */
    override fun initView() {
        mBinding.recyclerview.apply {
            layoutManager = LinearLayoutManager(requireContext())
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)

            // With headerWithEmptyEnable set, the four headers stay visible when the empty view or
            // the error view takes the place of the posts.
            postListAdapter.headerWithEmptyEnable = true
            if(postListAdapter.hasHeaderLayout()){
                postListAdapter.removeAllHeaderView()
            }
            // Headers show in the order they are added: top banner, activities banner, groups,
            // topics. Each call re-inflates and reassigns its lateinit view, and the banner
            // observer looks its pager up in that view later.
            postListAdapter.addHeaderView(bannerHeader())
            postListAdapter.addHeaderView(bannerActivityHeader())
            postListAdapter.addHeaderView(groupHeader())
            postListAdapter.addHeaderView(topicHeader())

            adapter = postListAdapter
        }
        mBinding.recyclerview.removeOnScrollListener(scrollListener)
        mBinding.recyclerview.addOnScrollListener(scrollListener)
        mBinding.refreshLayout.apply {
            // 开启下拉刷新，结束时一定要finish
            // 先关闭上拉加载更多，首次刷新成功后再开启
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(true)
            setEnableFooterFollowWhenNoMoreData(true)
            // A pull reloads the headers and page 1 together; the postListEvent observer calls
            // finishRefresh when the post request ends, whether it succeeds or fails.
            setOnRefreshListener {
                getHeaderData()
                loadPostList(true)
            }

            // 监听加载更多的回调事件
            setOnLoadMoreListener {
                loadPostList(false)
            }
        }
        mBinding.newPost.setOnClickListener {
            val gameGroup = if (! "product".isNullOrBlank()) "product" else null
            gameGroup?.let {
                val groupId = if (gameGroup == "product") "3069" else "12453"

                Tracker.postTrackTryDirectly(
                    "Community_gameComment_click",
                    mapOf("page_name" to "community_home")
                )
                // After logging Community_gameComment_click, opens the post editor with a tags
                // list that holds one preset group map of id and name.
                PageSkipUtils.toPage(
                    requireContext(),
                    "PostEditorPage",
                    mapOf("tags" to listOf(mapOf("id" to groupId, "name" to "示例综合讨论组")))
                )
            }
        }
    }

    /**
     * The first lazy load runs the same path as a manual refresh.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        performRefresh()
    }

    /**
     * Each observer ignores a success payload of an unexpected type through its as? cast, and most
     * skip their work when the fragment has no context.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun createObserve() {
        super.createObserve()
        mViewModel.hallBannerEvent.observe(viewLifecycleOwner) { uiState ->
            when {
                uiState is UIState.OnBizLoading -> {/*DO NOTHING*/
                }

                uiState is UIState.OnBizFailed -> {/*DO NOTHING*/
                }

                // The payload is a pair: the first list feeds the top banner pager and the second
                // the activities carousel, each through its own BannerViewPager.create.
                uiState is UIState.OnBizSuccess<*> -> {
                    context?.also {
                        val data: Pair<List<BannerUIData>, List<CommunityActivitiesUIData>> =
                            uiState.data as? Pair<List<BannerUIData>, List<CommunityActivitiesUIData>> ?: return@also
                        bannerData.clear()
                        bannerData.addAll(data.first.take(5))
                        bannerView.findViewById<BannerViewPager<BannerUIData>>(R.id.home_stagger_banner)
                            .create(data.first)

                        bannersData.clear()
                        bannersData.addAll(data.second)
                        bannersView.findViewById<BannerViewPager<CommunityActivitiesUIData>>(
                            R.id.home_stagger_banner
                        )
                            .create(data.second)
                    }
                }

                else -> {}
            }
        }
        mViewModel.hallHotGroupEvent.observe(viewLifecycleOwner) { uiState ->
            when {
                uiState is UIState.OnBizLoading -> {/*DO NOTHING*/
                }

                uiState is UIState.OnBizFailed -> {/*DO NOTHING*/
                }

                uiState is UIState.OnBizSuccess<*> -> {
                    context?.also {
                        val data: List<CommunityGroupData> =
                            uiState.data as? List<CommunityGroupData> ?: return@also
                        groupAdapter.setList(data)
                    }
                }

                else -> {}
            }
        }
        mViewModel.hallHotTopicEvent.observe(viewLifecycleOwner) { uiState ->
            when {
                uiState is UIState.OnBizLoading -> {/*DO NOTHING*/
                }

                uiState is UIState.OnBizFailed -> {/*DO NOTHING*/
                }

                uiState is UIState.OnBizSuccess<*> -> {
                    context?.also {
                        val data: List<HotTopicData> =
                            uiState.data as? List<HotTopicData> ?: return@also
                        topicAdapter.setList(data)
                    }
                }

                else -> {}
            }
        }
        mViewModel.postListEvent.observe(viewLifecycleOwner) { uiState ->
            when {
                // Only a refresh shows the blocking dialog; load-more relies on the refresh
                // layout's footer instead.
                uiState is UIState.OnBizLoading -> {
                    if (isRefresh) {
                        showLoadingDialog()
                    }
                }

                // A failed load-more rolls pageIndex back, e.g. page 3 is loaded, load-more asks
                // for 4 and fails, pageIndex returns to 3, so the next load-more asks for 4 again.
                uiState is UIState.OnBizFailed -> {
                   context?.also {
                       hideLoading(1.0)
                       if (isRefresh) {
                           // 正常的网络错误
                           // 下拉刷新操作完成瞬间立刻出现结果失败
                           mBinding.refreshLayout.finishRefresh()
                           // The error view's retry goes through performRefresh, which reloads the
                           // headers as well as page 1.
                           postListAdapter.setEmptyView(
                               mBinding.recyclerview.getNetErrorView {
                                   performRefresh()
                               }
                           )
                       } else {
                           // 正常的网络异常
                           // 请求下一页数据时失败，需要回退pageIndex数字
                           pageIndex--
                           mBinding.refreshLayout.finishLoadMore()
                       }
                   }
                }

                uiState is UIState.OnBizSuccess<*> -> {
                    context?.also {
                        hideLoading(1.0)
                        val data = uiState.data as? List<CommunityListItemData>
                        if (isRefresh) {
                            mBinding.refreshLayout.finishRefresh()
                            // Load-more is switched on here, after the first successful refresh,
                            // matching the disabled start set in initView.
                            mBinding.refreshLayout.setEnableLoadMore(true)
                            // A null payload keeps the current rows; the plain empty view then
                            // replaces any earlier network-error view.
                            data?.also { postListAdapter.setList(it) }
                            postListAdapter.setEmptyView(mBinding.recyclerview.getEmptyView())
                        } else {
                            val appends = data
                            // A null or empty page ends paging with finishLoadMoreWithNoMoreData
                            // instead of appending.
                            if (!appends.isNullOrEmpty()) {
                                postListAdapter.addData(appends)
                                mBinding.refreshLayout.finishLoadMore()
                            } else {
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }
                }

                else -> {}
            }
        }
        mViewModel.postPraiseEvent.observe(viewLifecycleOwner) { uiState ->
            when {
                uiState is UIState.OnBizLoading -> {
                    showLoadingDialog()
                }

                uiState is UIState.OnBizFailed -> {
                    hideLoading(1.0)
                }

                // The praise state is applied to the item object carried in PraiseParam, and the
                // whole list is redrawn because the item's position is not tracked.
                uiState is UIState.OnBizSuccess<*> -> {
                    if (context == null) return@observe
                    hideLoading(1.0)
                    val paramData = uiState.data as? PraiseParam
                    paramData?.let {
                        it.post.onPostPraise(it.likeOrUnLike)
                        postListAdapter.notifyDataSetChanged()
                    }
                }

                else -> {}
            }
        }
        mViewModel.postTagDetailEvent.observe(viewLifecycleOwner) { uiState ->
            when {
                uiState is UIState.OnBizLoading -> {
                    showLoadingDialog()
                }

                uiState is UIState.OnBizFailed -> {
                    hideLoading(1.0)
                }

                // The tag detail is converted into TagDetailPage parameters; a payload of another
                // type opens nothing.
                uiState is UIState.OnBizSuccess<*> -> {
                    context?.also {
                        hideLoading(1.0)
                        (uiState.data as? TagDetailData)
                            ?.toRNTagDetailPageParams()
                            ?.also { params -> PageSkipUtils.toPage(it, "TagDetailPage", params) }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Ignored while mIsFirstLoading is set; otherwise it runs the same refresh as a pull.
     */
    override fun handleRefreshAction(event: RNCommunityEventEnum) {
        if (mIsFirstLoading) {
            return
        }
        performRefresh()
    }

    /**
     * Applies a praise change for postId to the first loaded post with that id; with no match
     * nothing changes. Events other than the three handled return without a redraw.
     */
    override fun handleRNPraiseAction(event: RNCommunityEventEnum, postId: String) {
        if (mIsFirstLoading) {
            return
        }
        val targetData = postListAdapter.data.firstOrNull { it.postId == postId }
        targetData?.also {
            when (event) {
                RNCommunityEventEnum.USER_PRAISED_POST -> {
                    it.onPostPraise(true)
                }

                RNCommunityEventEnum.USER_CANCEL_PRAISED_POST -> {
                    it.onPostPraise(false)
                }

                RNCommunityEventEnum.USER_DISLIKE_POST -> {
                    // A dislike on a post that is not praised leaves the item alone and skips the
                    // redraw.
                    if (!it.hasPraised) return
                    it.onPostPraise(false)
                }

                else -> return
            }
            try {
                postListAdapter.notifyDataSetChanged()
            } catch (e: Exception) {}
        }
    }

    /**
     * Only USER_ADD_COMMENT_POST changes the matched post, through onPostComment, followed by a
     * full redraw.
     */
    override fun handleRNCommentAction(event: RNCommunityEventEnum, postId: String) {
        if (mIsFirstLoading) {
            return
        }
        val targetData = postListAdapter.data.firstOrNull { it.postId == postId }
        targetData?.also {
            when (event) {
                RNCommunityEventEnum.USER_ADD_COMMENT_POST -> {
                    it.onPostComment()
                    try {
                        postListAdapter.notifyDataSetChanged()
                    } catch (e: Exception) {}
                }
                else -> { }
            }
        }
    }

    /**
     * Builds the hot-group header: its "换一批" button, with its drawables cleared, asks for a new
     * group list. The grid has 3 columns, and an item click logs group_click and opens
     * GroupDetailPage with a tags map of id and name.
     */
    private fun groupHeader(): View {
        groupView = View.inflate(requireContext(), R.layout.layout_classify_common_item, null)
        groupView.findViewById<TextView>(R.id.tv_name).text = "热门小组"
        val seekMore = groupView.findViewById<TextView>(R.id.seek_more)
        seekMore.text = "换一批"
        seekMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        seekMore.setOnClickListener {
            Tracker.postTrackTryDirectly(
                "change_click",
                mapOf("page_name" to "community_home", "tag" to "group")
            )
            mViewModel.getCommunityHallHotGroup()
        }
        val groupList = groupView.findViewById<RecyclerView>(R.id.recyclerview)
        groupList.layoutManager = GridLayoutManager(groupList.context, 3)
        groupList.addItemDecoration(SimpleInnerSpaceViewItemLine())
        groupList.adapter = groupAdapter.apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                val params = HashMap<String, Any>()
                val groupInfo = HashMap<String, String>()
                groupInfo["id"] = item.id.toString()
                groupInfo["name"] = item.name ?: ""
                params["tags"] = groupInfo
                Tracker.postTrackTryDirectly(
                    "group_click",
                    mapOf("page_name" to "community_home", "group_id" to (groupInfo["id"] ?: ""))
                )
                PageSkipUtils.toPage(context, "GroupDetailPage", params)
            }
        }
        return groupView
    }

    /**
     * Uses the same layout as the group header but with a 2-column grid. A topic click sends id,
     * name, postNum and gameNum under the key "tag" to TagDetailPage, whereas the group header
     * uses "tags".
     */
    private fun topicHeader(): View {
        topicView = View.inflate(requireContext(), R.layout.layout_classify_common_item, null)
        topicView.findViewById<TextView>(R.id.tv_name).text = "热门话题"
        val seekMore = topicView.findViewById<TextView>(R.id.seek_more)
        seekMore.text = "换一批"
        seekMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        seekMore.setOnClickListener {
            Tracker.postTrackTryDirectly(
                "change_click",
                mapOf("page_name" to "community_home", "tag" to "topic")
            )
            mViewModel.getCommunityHallHotTopic()
        }
        val topicList = topicView.findViewById<RecyclerView>(R.id.recyclerview)
        topicList.layoutManager = GridLayoutManager(topicList.context, 2)
        val adapter = topicAdapter
        topicList.addItemDecoration(SimpleInnerSpaceViewItemLine())
        topicList.adapter = adapter.apply {
            setOnItemClickListener { _, _, position ->
                val params = HashMap<String, Any>()
                val topicInfo = HashMap<String, String>()
                topicInfo["id"] = getItem(position).id.toString()
                topicInfo["name"] = getItem(position).name ?: ""
                topicInfo["postNum"] = getItem(position).postNum.toString()
                topicInfo["gameNum"] = getItem(position).gameNum.toString()
                params["tag"] = topicInfo
                Tracker.postTrackTryDirectly(
                    "Topic_click",
                    mapOf("page_name" to "community_home", "post_id" to (topicInfo["id"] ?: ""))
                )
                PageSkipUtils.toPage(context, "TagDetailPage", params)
            }
        }
        return topicView
    }

    /**
     * Sets up the top banner pager with normal page style and centred circle indicators in two
     * grey tones, a 5dp gap and 2dp radius; clicks go to topBannerCallback.
     */
    private fun bannerHeader(): View {
        bannerView = View.inflate(requireContext(), R.layout.banner_layout_community_hall, null)
        val pager = bannerView.findViewById<BannerViewPager<BannerUIData>>(
            R.id.home_stagger_banner
        )

        pager.apply {
            setPageStyle(PageStyle.NORMAL)
                .setIndicatorGravity(IndicatorGravity.CENTER)
                .setAdapter(myPagerBanner.apply {
                    callback = topBannerCallback
                })
                .setIndicatorSliderColor(resources.getCompatColor(R.color.color_8C8C8C), resources.getCompatColor(R.color.color_F5F5F5))
                .setIndicatorStyle(IndicatorStyle.CIRCLE)
                .setIndicatorSliderGap(BannerUtils.dp2px(5.0f))
                .setIndicatorSliderRadius(BannerUtils.dp2px(2.0f))
        }

        return bannerView
    }

    /**
     * Reuses the top banner layout but shows its title and fixes the wrapper's aspect ratio. The
     * pager uses the multi-page scale style with neighbours at 0.85, a 10dp margin, 8dp revealed
     * on each side and a scroll duration of 800; transparent indicator colours keep the dots from
     * showing.
     */
    private fun bannerActivityHeader(): View {
        bannersView = View.inflate(requireContext(), R.layout.banner_layout_community_hall, null)

        val title = bannersView.findViewById<View>(R.id.title)
        title.visibility = View.VISIBLE
        bannersView.findViewById<AspectRatioLayout>(R.id.arl_banner_wrapper)
            .setAspectRatio(1.6273584f, requestLayout = false)
        val pager = bannersView.findViewById<BannerViewPager<CommunityActivitiesUIData>>(
            R.id.home_stagger_banner
        )

        pager.apply {
            setPageStyle(PageStyle.MULTI_PAGE_SCALE, 0.85f)
                .setPageMargin(10.dp.toInt())
                .setScrollDuration(800)
                .setRevealWidth(8.dp.toInt(), 8.dp.toInt())
                .setIndicatorGravity(IndicatorGravity.CENTER)
                .setAdapter(communityPagerBanner.apply { callback = activitiesBannerCallback })
                .setIndicatorSliderColor(Color.TRANSPARENT, Color.TRANSPARENT)
                .setIndicatorStyle(IndicatorStyle.CIRCLE)
                .setIndicatorSliderGap(BannerUtils.dp2px(5.0f))
                .setIndicatorSliderRadius(BannerUtils.dp2px(2.0f))
        }

        return bannersView
    }

    /**
     * Scrolls to the top and ends any pending refresh or load-more before asking the layout to
     * auto refresh. When autoRefresh() returns true, the refresh listener from initView does the
     * loading, so returning here avoids a second request; when it returns false, the loads run
     * directly.
     */
    private fun performRefresh() {
        mBinding.recyclerview.scrollToPosition(0)
        with(mBinding.refreshLayout) {
            finishRefresh()
            finishLoadMore()
            if (autoRefresh()) return
        }
        getHeaderData()
        loadPostList(isRefresh = true)
    }

    /**
     * Mode and page are stored before the request because the observer reads them when the result
     * arrives. Example: a refresh requests page 1, and two load-mores then request 2 and 3.
     */
    private fun loadPostList(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        this.pageIndex = if (isRefresh) {
            1
        } else {
            pageIndex + 1
        }
        mViewModel.getCommunityPostList(CommunityListParam.createByHallPostList(pageIndex))
    }

    /**
     * Three independent requests, each answered by its own observer, so the order they return in
     * does not matter.
     */
    private fun getHeaderData() {
        mViewModel.getCommunityHallBanner()
        mViewModel.getCommunityHallHotGroup()
        mViewModel.getCommunityHallHotTopic()
    }

    /**
     * Jumps without animation; verticalOffset then follows through the scroll listener.
     */
    fun backToTop() {
        mBinding.recyclerview.scrollToPosition(0)
    }
}
