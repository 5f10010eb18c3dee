/*
 * Shows community search results for one query as a single post list topped by three header views
 * (matching groups, matching tags and a post-count title), and switches to a separate paged
 * fallback list when nothing matches. initView builds the headers and adapters and wires the click
 * handlers and the refresh and load-more listeners of both lists; each listener asks the view
 * model for data. createObserve then applies each LiveData reply to the headers and adapters. The
 * fields page, isRefresh, sellWellPage, isellWellRefresh and clickPosition carry state from the
 * request side to the observers, so they must be set before each view-model call.
 */
package com.priritia.sonkwoandroid.search.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.SearchResultCommunityLayoutBinding
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.search.adapter.SearchResultCommunityAdapter
import com.priritia.sonkwoandroid.search.adapter.SearchResultCommunityGroupHeadAdapter
import com.priritia.sonkwoandroid.search.adapter.SearchResultCommunityHeadTagAdapter
import com.priritia.sonkwoandroid.search.adapter.SearchSellWellCommunityAdapter
import com.priritia.sonkwoandroid.search.model.SearchResultCommunityModel
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

/**
 * At its default level this annotation only raises warnings where the class is used; the fragment
 * itself still behaves normally.
 */
@Deprecated("已废弃")
class SearchResultCommunityFragment :
    BaseFragment<SearchResultCommunityModel, SearchResultCommunityLayoutBinding>(R.layout.search_result_community_layout) {
    /**
     * When true, the next cardData reply replaces the post list; when false, it is appended. It
     * starts true, refresh and the after-login reload set it true, and load-more sets it false.
     */
    var isRefresh = true
    /**
     * Adapter position of the last tapped like button, -1 until the first tap; the doLikeResult
     * observer applies each success to whichever row this holds at that moment.
     */
    private var clickPosition = -1
    /**
     * Replace-or-append flag for the fallback list, used the same way isRefresh is used for posts.
     */
    private var isellWellRefresh = true
    /**
     * Page of the fallback list last requested; the sellWellData observer steps it back when a
     * load-more page comes back empty.
     */
    private var sellWellPage = 1
    /**
     * Page of posts last requested, starting at 1.
     */
    var page = 1
    /**
     * Read from the arguments on every access and falls back to "" when there are no arguments or
     * no such key.
     */
    private val inputStr: String
        get() = arguments?.getString("inputStr") ?: ""
    /**
     * The header roots and their views are kept so observers can fill the titles and lists and
     * remove the group or tag header when its data comes back empty; they exist only after
     * initView has built the headers.
     */
    private lateinit var groupView: View
    private lateinit var headGroupRcv: RecyclerView
    private lateinit var headGroupTitle: TextView
    private lateinit var tagView: View
    private lateinit var headTagRcv: RecyclerView
    private lateinit var headTagTitle: TextView
    private lateinit var titleView: View
    private lateinit var headPostTitle: TextView
    /**
     * Created on first use and reused for the rest of this fragment instance's life.
     */
    private val headGroupAdapter: SearchResultCommunityGroupHeadAdapter by lazy {
        SearchResultCommunityGroupHeadAdapter()
    }
    private val headTagAdapter: SearchResultCommunityHeadTagAdapter by lazy {
        SearchResultCommunityHeadTagAdapter()
    }
    /**
     * Filled by the postNum observer and copied into the post header only when a non-empty page of
     * posts arrives.
     */
    private var postTitle = ""
    private fun headerGroup(): View {
        // Inflated with no parent; the view gets its place when initView adds it as an adapter
        // header.
        groupView = View.inflate(requireContext(), R.layout.community_header_group, null)
        headGroupTitle = groupView.findViewById(R.id.community_group_title)
        headGroupRcv = groupView.findViewById(R.id.community_group_rcv)
        // Two-column grid that never scrolls itself, so the outer post list does all the
        // scrolling.
        headGroupRcv.layoutManager = object : GridLayoutManager(requireContext(), 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Spacing of 25 between items, with start, edge and header/footer padding turned off.
        headGroupRcv.addItemDecoration(SpaceViewItemLine(25).apply {
            setPaddingStart(false)
            setPaddingEdgeSide(false)
            setPaddingHeaderFooter(false)
        })
        // Builds params = {tags: {id, name}} with the id as a string and a null name replaced by
        // "", then opens the group detail page.
        headGroupAdapter.setOnItemClickListener { adapter, view, position ->
            val item = headGroupAdapter.getItem(position)
            val params = HashMap<String, Any>()
            val tagObj = HashMap<String, Any?>()
            tagObj["id"] = "${item.id}"
            tagObj["name"] = item.name ?: ""
            params["tags"] = tagObj
            PageSkipUtils.toPage(headGroupAdapter.context, "GroupDetailPage", params)
        }
        headGroupRcv.adapter = headGroupAdapter
        return groupView
    }

    private fun headerTag(): View {
        // Same layout and grid setup as the group header, but driven by the tag adapter.
        tagView = View.inflate(requireContext(), R.layout.community_header_group, null)
        headTagTitle = tagView.findViewById(R.id.community_group_title)
        headTagRcv = tagView.findViewById(R.id.community_group_rcv)
        headTagRcv.layoutManager = object : GridLayoutManager(requireContext(), 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        headTagRcv.addItemDecoration(SpaceViewItemLine(25).apply {
            setPaddingStart(false)
            setPaddingEdgeSide(false)
            setPaddingHeaderFooter(false)
        })
        headTagAdapter.setOnItemClickListener { adapter, view, position ->
            val item = headTagAdapter.getItem(position)
            val params: LinkedHashMap<String, Any> = LinkedHashMap()
            val tagObj = HashMap<String, Any?>()
            // Items whose type equals 3 open the group detail page under the key "tags"; any other
            // type opens the tag detail page under "tag" with the type added as a string, e.g. id
            // 42 and type 1 give {id:"42", name, type:"1"}. Unlike the group header, a null name
            // is passed through here.
            if (item.type == 3) {
                tagObj["id"] = "${item.id}"
                tagObj["name"] = item.name
                params["tags"] = tagObj
                PageSkipUtils.toPage(headTagAdapter.context, "GroupDetailPage", params)
            } else {
                tagObj["id"] = "${item.id}"
                tagObj["name"] = item.name
                tagObj["type"] = item.type.toString()
                params["tag"] = tagObj
                PageSkipUtils.toPage(headTagAdapter.context, "TagDetailPage", params)
            }
        }
        headTagRcv.adapter = headTagAdapter
        return tagView
    }

    private fun headerPostTitle(): View {
        // Reuses the header layout with its list hidden, so only the title shows.
        titleView = View.inflate(requireContext(), R.layout.community_header_group, null)
        headPostTitle = titleView.findViewById(R.id.community_group_title)
        val headTitleRcv = titleView.findViewById<View>(R.id.community_group_rcv)
        headTitleRcv.visibility = View.GONE
        return titleView
    }

    /**
     * Shows the loading dialog and requests the current page (1 at first) with false as the second
     * argument; observers handle the reply.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        showLoadingDialog()
        mViewModel.getData(inputStr, false, page.toString())
    }

    override fun initView() {
        with(mBinding) {
            communityResultRcv.layoutManager = LinearLayoutManager(requireContext())
            // A post tap opens PostDetailPage with the post id as a string; context?.let skips the
            // navigation when the fragment has no context.
            communityResultRcv.adapter = communityAdapter.apply {
                setOnItemClickListener { view, _, position ->
                    val bundle = hashMapOf<String, Any>()
                    bundle["id"] = communityAdapter.getItem(position).id.toString()
                    this@SearchResultCommunityFragment.context?.let {
                        PageSkipUtils.toPage(it, "PostDetailPage", bundle)
                    }
                }
                // Only views registered here trigger the child click listener below.
                addChildClickViewIds(R.id.evaluate_layout)
                setOnItemChildClickListener { adapter, view, position ->
                    clickPosition = position
                    when (view.id) {
                        R.id.evaluate_layout -> {
                            // Asks for the opposite of the current liked state; the item itself
                            // changes only when doLikeResult reports success.
                            if (MainActivity.isLogin()) {
                                showLoadingDialog()
                                mViewModel.doLike(
                                    communityAdapter.getItem(position).id.toString(),
                                    !communityAdapter.getItem(position).likeCount.isLiked
                                )
                            } else {
                                this@SearchResultCommunityFragment.context?.let {
                                    // Given three callbacks: the first opens LoginPage, the second
                                    // launches IdentityActivity with isIdentified false, and the
                                    // third retries the action.
                                    LoginInterceptCoroutinesManager.get().checkLogin(
                                        {
                                            PageSkipUtils.toPage(it, "LoginPage")
                                        },
                                        {
                                            IdentityActivity.launch(it, true, Bundle().also { bundle ->
                                                bundle.putBoolean("isIdentified", false)
                                            })
                                        },
                                        {
                                            // On the first page the like is sent again for the
                                            // same position; on any later page the like is dropped
                                            // and the list reloads from page 1 in replace mode.
                                            if (page == 1) {
                                                mViewModel.doLike(
                                                    communityAdapter.getItem(position).id.toString(),
                                                    !communityAdapter.getItem(position).likeCount.isLiked
                                                )
                                            } else {
                                                isRefresh = true
                                                page = 1
                                                showLoadingDialog()
                                                mViewModel.getData(inputStr, false, page.toString())
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Headers are added in this order (groups, tags, post title), which is the order they
            // appear above the posts.
            communityAdapter.addHeaderView(headerGroup())
            communityAdapter.addHeaderView(headerTag())
            communityAdapter.addHeaderView(headerPostTitle())
            // Pull-to-refresh resets to page 1 in replace mode; unlike lazyLoadData, it shows no
            // loading dialog.
            pullRefresh.setOnRefreshListener {
                page = 1
                isRefresh = true
                mViewModel.getData(inputStr, false, page.toString())
            }
            // page is raised before the request; the cardData observer lowers it again if the page
            // comes back empty.
            pullRefresh.setOnLoadMoreListener {
                page++
                isRefresh = false

                mViewModel.getData(inputStr, true, page.toString())
            }
            communitySellWellRcv.layoutManager = LinearLayoutManager(requireContext())
            // Fallback posts open PostDetailPage the same way as result posts.
            communitySellWellRcv.adapter = communitySellWellAdapter.apply {
                setOnItemClickListener { view, _, position ->
                    val map = HashMap<String, Any>()
                    map["id"] = "${getItem(position).id}"
                    this@SearchResultCommunityFragment.context?.let {
                        PageSkipUtils.toPage(it, "PostDetailPage", map)
                    }
                }
            }
            // The fallback list pages with sellWellPage and isellWellRefresh in the same way that
            // the post list uses page and isRefresh.
            sellWellRefreshLayout.setOnRefreshListener {
                isellWellRefresh = true
                sellWellPage = 1
                mViewModel.getGuessData(sellWellPage.toString())
            }
            sellWellRefreshLayout.setOnLoadMoreListener {
                isellWellRefresh = false
                sellWellPage++
                mViewModel.getGuessData(sellWellPage.toString())
            }
        }
        // Sets this fragment's page node first, then posts a visitPage event for it.
        Tracker.setTrackNode(this, TrackNode(Pair("page_name", "search_community")))
        Tracker.postTrack(this, "visitPage")
    }

    override fun createObserve() {
        super.createObserve()
        with(mViewModel) {
            // On success the liked flag flips and plain moves with it, e.g. plain 10 and not liked
            // becomes liked with plain 11; a false reply changes nothing.
            doLikeResult.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                if (it) {
                    communityAdapter.getItem(clickPosition).likeCount.isLiked = !communityAdapter.getItem(clickPosition).likeCount.isLiked
                    if (!communityAdapter.getItem(clickPosition).likeCount.isLiked)
                        communityAdapter.getItem(clickPosition).likeCount.plain -= 1
                    else
                        communityAdapter.getItem(clickPosition).likeCount.plain += 1
                    // Refreshes every row, headers included, not just the tapped one.
                    communityAdapter.notifyDataSetChanged()
                }
            }
            doLikeErrorMsg.observe(viewLifecycleOwner) {
                ToastUtil.showToast(requireContext(), it)
                hideLoading(1.0)
            }
            // The empty check below reads groupData's current value and the posts already in the
            // adapter, so its outcome depends on which replies arrived before this one.
            tagSearchData.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                mBinding.pullRefresh.finishRefresh()
                // Only when no tags, groups or posts were found is it no result at all: refresh and
                // load-more are switched off, and the fallback list is loaded and shown instead.
                visEmpty(it.isEmpty() && groupData.value.isNullOrEmpty() && communityAdapter.data.isEmpty())
                if (it.isNotEmpty()) {
                    // The title shows the tag count in parentheses, e.g. 5 tags show 5; an empty
                    // list removes the header instead, and nothing here adds it back.
                    headTagTitle.text = "相关Tag(${it.size})"
                    headTagAdapter.setList(it)
                } else {
                    communityAdapter.removeHeaderView(tagView)
                }
            }
            groupData.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                mBinding.pullRefresh.finishRefresh()
                if (it.isNotEmpty()) {
                    // Same pattern as the tag header: show the count and fill the grid, or remove
                    // the header when there are no groups.
                    headGroupTitle.text = "相关小组(${it.size})"
                    headGroupAdapter.setList(it)
                } else {
                    communityAdapter.removeHeaderView(groupView)
                }
            }
            totalAmountData.observe(viewLifecycleOwner) {
                // Writes the total into the result label and ends any running refresh.
                mBinding.tvResultNum.text = "社区($it)"
                mBinding.pullRefresh.finishRefresh()
            }
            postNum.observe(viewLifecycleOwner) {
                // A null count is ignored, so the previous title stays.
                if (it != null) {
                    postTitle = "相关主题/点评(${it})"
                }
            }
            cardData.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                if (it.isNotEmpty()) {
                    // The title is updated only for a non-empty page, so an empty reply keeps the
                    // previous title.
                    headPostTitle.text = postTitle
                }
                // Replace mode swaps in the whole list. In append mode an empty page undoes the
                // page increment, e.g. page 3 empty sets page back to 2 so the next load-more asks
                // for 3 again, and marks the layout as having no more data.
                if (isRefresh) {
                    mBinding.pullRefresh.finishRefresh()
                    communityAdapter.setList(it)
                } else {
                    if (it.isNotEmpty()) {
                        mBinding.pullRefresh.finishLoadMore()
                        communityAdapter.addData(it)
                    } else {
                        page--
                        mBinding.pullRefresh.finishLoadMoreWithNoMoreData()
                    }
                }
            }
            sellWellData.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                with(mBinding) {
                    // In refresh mode a non-empty reply replaces the fallback list and an empty
                    // one sets an empty view; in append mode an empty reply steps sellWellPage
                    // back and marks no more data.
                    if (isellWellRefresh) {
                        sellWellRefreshLayout.finishRefresh()
                        if (it.isNotEmpty()) {
                            communitySellWellAdapter.setList(it)
                        } else {
                            communitySellWellAdapter.setEmptyView(R.layout.layout_empty)
                        }
                    } else {
                        if (it.isNotEmpty()) {
                            communitySellWellAdapter.addData(it)
                            sellWellRefreshLayout.finishLoadMore()
                        } else {
                            sellWellPage--
                            sellWellRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            }
        }
    }

    private val communityAdapter: SearchResultCommunityAdapter by lazy {
        SearchResultCommunityAdapter()
    }
    private val communitySellWellAdapter: SearchSellWellCommunityAdapter by lazy {
        SearchSellWellCommunityAdapter()
    }

    /**
     * true disables refresh and load-more on the post list, hides it and the count, shows the
     * no-result view and the fallback list, and requests fallback data at the current sellWellPage
     * without resetting it; false reverses the visibility but leaves the fallback data as it is.
     */
    private fun visEmpty(visEmpty: Boolean) {
        with(mBinding) {
            if (visEmpty) {
                pullRefresh.setEnableRefresh(false)
                pullRefresh.setEnableLoadMore(false)
                communityResultRcv.visibility = View.GONE
                tvResultNum.visibility = View.GONE
                noResult.visibility = View.VISIBLE
                mViewModel.getGuessData(sellWellPage.toString())
                sellWellLayout.visibility = View.VISIBLE
            } else {
                pullRefresh.setEnableRefresh(true)
                pullRefresh.setEnableLoadMore(true)
                communityResultRcv.visibility = View.VISIBLE
                tvResultNum.visibility = View.VISIBLE
                noResult.visibility = View.GONE
                sellWellLayout.visibility = View.GONE
            }
        }
    }



    /**
     * These lifecycle overrides only call the base class.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Held in the companion and shared by every instance of this fragment; each instance
         * reads its own query from its arguments, which the system keeps when it restores it.
         */
        var inputStr = ""
        /**
         * Writes the shared companion field and also gives the new fragment its own query in its
         * arguments, which is what the instance property reads.
         */
        fun newInstance(input: String): SearchResultCommunityFragment {
            inputStr = input
            return SearchResultCommunityFragment().apply {
                arguments = bundleOf("inputStr" to input)
            }
        }
    }
}
