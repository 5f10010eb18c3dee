/*
 * Shows community search results for one search term in a refreshable list of topic, post and
 * group sections, and falls back to a separately paged list when nothing is found. lazyLoadData
 * starts the first combined fetch. Each observer in createObserve takes one LiveData from the
 * model and writes it back into an adapter. The counters page, topicPage and isRefresh are shared
 * between the click listeners, the refresh listeners and the observers. A listener must set them
 * before it requests data, because the observers read them to decide whether to finish a refresh,
 * replace the list or append to it. sellWellPage and isellWellRefresh play the same role for the
 * fallback list.
 */
package com.priritia.sonkwoandroid.search.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.SearchResultCommunityLayoutBinding
import com.priritia.sonkwoandroid.community.kit.CommunityGroupItemUIData
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.community.v2.ui.base.CommunityPostListUIHandler
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunitySingleGroupItemKitView
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.search.adapter.CommunityMultiAdapter
import com.priritia.sonkwoandroid.search.adapter.SearchSellWellCommunityAdapter
import com.priritia.sonkwoandroid.search.model.SearchResultCommunityNewModel
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class SearchResultCommunityNewFragment :
    BaseFragment<SearchResultCommunityNewModel, SearchResultCommunityLayoutBinding>(R.layout.search_result_community_layout) {
    /**
     * Post page index passed to fabricateLoadPostListParams. It starts at 1, the "load more posts"
     * click increments it, and refresh, retry or a reload after login puts it back to 1.
     */
    var page = 1
    /**
     * Topic page index, sent to the model as a string. It is incremented and reset the same way as
     * page.
     */
    var topicPage = 1
    /**
     * Page of the fallback list. The sellWellData observer decrements it when a load-more returns
     * nothing, so the next pull-up asks for the same page again.
     */
    private var sellWellPage = 1
    /**
     * Set before every fallback fetch. The sellWellData observer reads it to choose between
     * replacing the list and appending to it.
     */
    private var isellWellRefresh = true
    /**
     * True for the first load, pull-to-refresh and retry, false after an in-list "load more"
     * click. The multiListResult observer calls finishRefresh only while it is true.
     */
    var isRefresh = true
    /**
     * Read from the arguments on every access, with "" when the key is missing. Inside the
     * instance, this member hides the companion field of the same name.
     */
    private val inputStr: String
        get() = arguments?.getString("inputStr") ?: ""
    /**
     * Created on first use with the search term at that moment, so the arguments must already be
     * set. The first access is in initView.
     */
    private val communityAdapter: CommunityMultiAdapter by lazy {
        CommunityMultiAdapter(inputStr, postListUIHandler, groupUICallback)
    }

    /**
     * Built with postListUIHandlerCallback. initView calls register() on it once the view exists.
     */
    private val postListUIHandler: CommunityPostListUIHandler by lazy {
        CommunityPostListUIHandler(postListUIHandlerCallback)
    }

    /**
     * Hides the follow button. A follow click still goes through the login check before anything
     * is sent.
     */
    private val groupUICallback = object : CommunitySingleGroupItemKitView.GroupItemCallback {
        override fun isShowFollowBtn(): Boolean {
            return false
        }

        override fun clickToFollow(tagId: String) {
            // The third lambda calls followGroup. The followGroupEvent observer in createObserve
            // handles the result, including the loading dialog and the item update.
            LoginInterceptCoroutinesManager.get().checkLogin(
                {
                    routing("/appui/login/SimpleLoginActivity")
                },
                {
                },
                {
                    mViewModel.communityViewModel.followGroup(tagId)
                }
            )
        }
    }

    private val communitySellWellAdapter: SearchSellWellCommunityAdapter by lazy {
        SearchSellWellCommunityAdapter()
    }

    private var clickPosition = -1
    /**
     * Gives the post handler its scene, this fragment, the view lifecycle, the shared community
     * view model and the login gate. After a praise change it redraws the whole adapter instead of
     * a single row.
     */
    private val postListUIHandlerCallback = object : CommunityPostListUIHandler.Callback {
        override fun getPostListScenes(): CommunityParamsV2.CommunityPostListScenes {
            return CommunityParamsV2.CommunityPostListScenes.SEARCH_POST_LIST
        }

        override fun getFragmentIns(): Fragment {
            return this@SearchResultCommunityNewFragment
        }

        override fun getLifecycleOwner(): LifecycleOwner {
            // Ties anything the handler observes to the view, so those observations stop when the
            // view is destroyed, not when the fragment is.
            return viewLifecycleOwner
        }

        override fun getCommunityViewModel(): CommunityViewModelV2 {
            return mViewModel.communityViewModel
        }

        override fun handleIfNeedLogin(): Boolean {
            // True means the action must stop, either because a login prompt was started or
            // because no page context exists.
            return communityHandleIfNeedLogin()
        }

        override fun onPostHandlePraisedRefresh(
            post: CommunityListItemData,
            params: CommunityParamsV2.PraiseParam
        ) {
            communityAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Held in the companion and shared by every instance of this fragment; each instance
         * reads its own term from its arguments, which the system keeps when it restores it.
         */
        var inputStr = ""
        /**
         * Writes the term both to the companion field and to the arguments bundle under
         * "inputStr". Instances read only the bundle value.
         */
        fun newInstance(input: String): SearchResultCommunityNewFragment {
            inputStr = input
            return SearchResultCommunityNewFragment().apply {
                arguments = bundleOf("inputStr" to input)
            }
        }
    }

    fun fabricateLoadPostListParams(targetPageIndex: Int): CommunityParamsV2 {
        // Builds the search-post-list request for the given page and the current term. Every post
        // fetch in this fragment goes through here.
        return CommunityParamsV2.createBySearchPostList(targetPageIndex, inputStr)
    }

    /**
     * Wires up both lists, both refresh layouts and the post handler, then sends the page-visit
     * event. The data itself is requested later, in lazyLoadData.
     */
    override fun initView() {
        mBinding.run {
            communityResultRcv.run {
                addItemDecoration(SpaceViewItemLine(30).apply {
                    setPaddingStart(false)
                    setPaddingEdgeSide(false)
                    setPaddingHeaderFooter(false)
                })
                layoutManager = LinearLayoutManager(requireContext())
                communityAdapter.run {
                    //点击加载更多话题
                    setClickLoadMoreTopicListener(object : CommunityMultiAdapter.ClickLoadMoreTopicListener {
                        override fun loadTopic() {
                            // Incremented before the request so the model asks for the next page.
                            // The topicResult observer appends the result to the existing topic
                            // section.
                            topicPage++
                            isRefresh = false
                            showLoadingDialog()
                            mViewModel.fetchMoreTopicData(inputStr, topicPage.toString())
                        }
                    })
                    //点击加载更多帖子
                    setClickLoadMorePostListener(object : CommunityMultiAdapter.ClickLoadMorePostListener {
                        override fun loadPost() {
                            // Same pattern for posts. The cardData observer appends the new page
                            // to the post section.
                            page++
                            isRefresh = false
                            showLoadingDialog()
                            mViewModel.fetchMorePostData(inputStr, fabricateLoadPostListParams(page))
                        }
                    })
                    //帖子点赞
                    setClickLikeListener(object : CommunityMultiAdapter.ClickLikeListener {
                        override fun like(id: String, isLiked: Boolean, position: Int) {
                            clickPosition = position
                            // When logged in, the current like state is flipped and sent.
                            // Otherwise the login flow runs first.
                            if (MainActivity.isLogin()) {
                                showLoadingDialog()
                                mViewModel.doLike(id, !isLiked)
                            } else {
                                communityResultRcv.context?.let {
                                    LoginInterceptCoroutinesManager.get().checkLogin(
                                        {
                                            PageSkipUtils.toPage(it,"LoginPage")
                                        },
                                        {
                                            IdentityActivity.launch(it, true, bundleOf("isIdentified" to false))
                                        },
                                        {

                                            // After the login flow finishes, a single loaded post
                                            // page is liked directly. Otherwise both counters go
                                            // back to 1 and everything is reloaded with isRefresh
                                            // true, so the observer replaces the list.
                                            if (page == 1) {
                                                mViewModel.doLike(id, isLiked)
                                            } else {
                                                isRefresh = true
                                                page = 1
                                                topicPage = 1
                                                showLoadingDialog()
                                                mViewModel.getData(inputStr, topicPage.toString(), fabricateLoadPostListParams(page))
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    })
                    communityResultRcv.adapter = communityAdapter
                }
            }
            // Pull-to-refresh resets both counters and refetches everything. Load-more on this
            // layout stays off because paging happens through the in-list click buttons.
            pullRefresh.apply {
                setOnRefreshListener {
                    page = 1
                    topicPage = 1
                    isRefresh = true
                    mViewModel.getData(inputStr, topicPage.toString(), fabricateLoadPostListParams(page))
                }
                setEnableLoadMore(false)
            }

            communitySellWellRcv.run {
                layoutManager = LinearLayoutManager(requireContext())
                communitySellWellAdapter.run {
                    setOnItemClickListener { _, _, position ->
                        HashMap<String, String>().apply {
                            // Passes the tapped item's id, as a string, in the parameter map for
                            // the post detail route.
                            put("id", getItem(position).id.toString())
                            this@SearchResultCommunityNewFragment.context?.let {
                                PageSkipUtils.toPage(it,  "PostDetailPage",this)
                            }
                        }
                    }
                    communitySellWellRcv.adapter = communitySellWellAdapter
                }
            }

            //热卖更多一波
            sellWellRefreshLayout.run {
                //下拉刷新
                setOnRefreshListener {
                    // A fallback refresh restarts at page 1 and replaces the list.
                    isellWellRefresh = true
                    sellWellPage = 1
                    mViewModel.getGuessData(( sellWellPage).toString())
                }
                //上拉加载
                setOnLoadMoreListener {
                    // A fallback load-more increments the page first. If nothing comes back, the
                    // observer undoes the increment.
                    isellWellRefresh = false
                    sellWellPage += 1
                    mViewModel.getGuessData(( sellWellPage).toString())
                }
            }

            // Called once for each initView, after the adapter that uses the handler has been
            // attached.
            postListUIHandler.register()

            Tracker.postTrackTryDirectly("visitPage", mapOf("page_name" to "sr_co"))
        }
    }


    /**
     * The first fetch uses the current counters, which are 1 and 1 unless a listener has changed
     * them.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        showLoadingDialog()
        mViewModel.getData(inputStr, topicPage.toString(), fabricateLoadPostListParams(page))
    }

    override fun createObserve() {
        super.createObserve()
        // On success, the event data turned into a string is used as the group id. It is matched
        // against the groupData of the first adapter entry with itemType 3, and a matching
        // CommunityGroupItemUIData is marked followed. On failure or success without a context,
        // the loading dialog stays up.
        mViewModel.communityViewModel.followGroupEvent.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizLoading -> {
                    showLoadingDialog()
                }
                is UIBizState.OnBizFailed -> {
                    context?.let { context ->
                        hideLoading(1.0)
                        ToastUtil.showToast(context, it.error.msg)
                    }
                }
                is UIBizState.OnBizSuccess<*> -> {
                    context?.let { context ->
                        hideLoading(1.0)
                        ToastUtil.showToast(context, "关注成功")
                        it.data?.toString()?.let { groupId ->
                            communityAdapter.data.find { entity ->
                                entity.itemType == 3
                            }?.let { entity ->
                                entity.groupData.find { item ->
                                    item.groupId == groupId
                                }?.let{ item ->
                                    (item as? CommunityGroupItemUIData)?.isFollowed = true
                                }
                            }
                            communityAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        // Like failures only show a toast and dismiss the loading dialog. The list is left as it
        // was.
        mViewModel.doLikeErrorMsg.observe(viewLifecycleOwner) {
            ToastUtil.showToast(requireContext(), it)
            hideLoading(1.0)
        }
        // A non-empty result replaces the whole list. An empty result with getAllAPIMark() true
        // switches to the no-result state. Any other empty result shows a retry view that resets
        // the counters. The list is cleared so that this view is displayed.
        mViewModel.multiListResult.observe(viewLifecycleOwner) {
            hideLoading(1.0)
            if (isRefresh) {
                mBinding.pullRefresh.finishRefresh()
            }
            if (it.isEmpty()) {
                if (mViewModel.getAllAPIMark()) {
                    visEmpty(true)
                } else {
                    communityAdapter.setEmptyView(mBinding.communityResultRcv.getNetErrorView {
                        page = 1
                        topicPage = 1
                        isRefresh = true
                        mViewModel.getData(inputStr, topicPage.toString(), fabricateLoadPostListParams(page))
                    })
                    communityAdapter.setList(emptyList())
                }
                return@observe
            }
            communityAdapter.setList(it)
        }
        // Looks for the first entry with itemType 1. isNoMoreData becomes the negation of
        // have_next_page, or false when meta is missing, and the new topics are appended. Example:
        // topicPage 2 with have_next_page false gives isNoMoreData true.
        mViewModel.topicResult.observe(viewLifecycleOwner) {
            hideLoading(1.0)
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    communityAdapter.data.find { entity ->
                        entity.itemType == 1
                    }?.let { entity ->
                        entity.topicData.apply {
                            isNoMoreData = it.data?.meta?.let { meta ->
                                !meta.have_next_page
                            } ?: false
                        }.list.addAll(it.data?.list ?: ArrayList())
                    }
                    communityAdapter.notifyDataSetChanged()
                }
                is UIBizState.OnBizFailed -> {
                    ToastUtil.showToast(getPageContext() ?: return@observe, it.error.msg)
                }
                else -> {}
            }
        }
        // Looks for the first entry with itemType 2. A non-empty page is appended and keeps
        // isNoMoreData false. A null or empty page sets it to true and adds nothing.
        mViewModel.cardData.observe(viewLifecycleOwner) { it ->
            hideLoading(1.0)
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    communityAdapter.data.find { entity ->
                        entity.itemType == 2
                    }?.let { entity ->
                        val list = it.data?.takeIf { data -> data.isNotEmpty() }
                        if (list != null) {
                            entity.postData.list.addAll(list)
                            entity.postData.isNoMoreData = false
                        } else {
                            entity.postData.isNoMoreData = true
                        }
                    }
                    communityAdapter.notifyDataSetChanged()
                }
                is UIBizState.OnBizFailed -> {
                    ToastUtil.showToast(getPageContext() ?: return@observe, it.error.msg)
                }
                else -> {}
            }
        }
        // Shows the total in the title, for example "社区(12)". It finishes the refresh whatever the
        // value of isRefresh.
        mViewModel.totalAmountData.observe(viewLifecycleOwner) {
            mBinding.tvResultNum.text = "社区($it)"
            mBinding.pullRefresh.finishRefresh()
        }
        // In refresh mode, the list is replaced, or an empty view is set when nothing came back.
        // In load-more mode, results are appended. An empty page marks no more data and decrements
        // the page. Example: page 3 is empty, so the page goes back to 2 and the next pull-up
        // requests 3 again.
        mViewModel.sellWellData.observe(viewLifecycleOwner) {
            hideLoading(1.0)
            mBinding.sellWellRefreshLayout.apply {
                if (isellWellRefresh) {
                    finishRefresh()
                    if (it.isNotEmpty()) {
                        communitySellWellAdapter.setList(it)
                    } else {
                        communitySellWellAdapter.setEmptyView(R.layout.layout_empty)
                    }
                } else {
                    if (it.isNotEmpty()) {
                        communitySellWellAdapter.addData(it)
                        finishLoadMore()
                    } else {
                        finishLoadMoreWithNoMoreData()
                        sellWellPage--
                    }
                }
            }
        }
    }

    /**
     * The true branch turns off both gestures on the result layout, hides the results and the
     * count, shows the no-result views and requests the current fallback page. The false branch
     * turns refresh back on but leaves load-more off.
     */
    private fun visEmpty(visEmpty: Boolean) {
        mBinding.run {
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
                communityResultRcv.visibility = View.VISIBLE
                tvResultNum.visibility = View.VISIBLE
                noResult.visibility = View.GONE
                sellWellLayout.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns false only when the user is logged in. With no page context it returns true without
     * prompting. Otherwise it starts the login check and returns true at once. Its third lambda is
     * empty, so the blocked action is not repeated after login.
     */
    private fun communityHandleIfNeedLogin(): Boolean {
        val context = getPageContext() ?: return true
        if (MainActivity.isLogin()) return false
        LoginInterceptCoroutinesManager.get().checkLogin(
            {
                PageSkipUtils.toPage(context,"LoginPage")
            },
            {
                IdentityActivity.launch(context, true, bundleOf("isIdentified" to false))
            },
            {},
            true
        )
        return true
    }
}
