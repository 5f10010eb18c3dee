/*
 * Shows one topic's header and a paged list of its posts, sortable by latest or hottest, with
 * pull-to-refresh and load-more. initView reads the topic id from the intent, wires the list,
 * refresh layout, collapsing app bar and tab buttons, then starts the first load. refreshPosts
 * asks mViewModel for the topic detail and communityViewModel for one page of posts, using the
 * shared page and orderType fields. Tab clicks, refresh callbacks and the post-list handler's
 * reload callback all reset or advance page before calling refreshPosts. The shared post-list
 * handler reaches back into this activity through a callback object for the topic, lifecycle,
 * login check and reloads.
 */
package com.priritia.sonkwoandroid.community.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.activity.BaseVMBActivity
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.ActivityTopicDetailBinding
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.model.TopicDetailModel
import com.priritia.sonkwoandroid.community.topic.ui.TopicDetailActivity2
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.community.v2.adapter.SimpleCommunityPostListAdapterV2
import com.priritia.sonkwoandroid.community.v2.ui.base.CommunityPostListUIHandler
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class TopicDetailActivity :
    BaseVMBActivity<TopicDetailModel, ActivityTopicDetailBinding>(R.layout.activity_topic_detail),
    View.OnClickListener {

    companion object {
        const val TOPIC_ID = "topic_id"

        /**
         * Does not open this activity: it forwards the same topic id to
         * TopicDetailActivity2.launch.
         */
        fun launch(context: Context, topicId: String) {
            TopicDetailActivity2.launch(context, topicId)
        }
    }

    private var isExpandDescription = false

    private var isHotTracked = false

    private var isNewTracked = false

    /**
     * Stays 0 until initView runs, and becomes -1 when the intent carries no TOPIC_ID extra.
     */
    private var topicId: Int = 0

    /**
     * One-based page index: pull-to-refresh, tab switches and handler reloads reset it to 1, and
     * load-more adds 1.
     */
    private var page = 1
    /**
     * Sets the sort sent with each list request, the list scene reported to the handler and the
     * tracking page name used when starting a post.
     */
    var orderType: CommunityParamsV2.SortingOption = CommunityParamsV2.SortingOption.LATEST
    private var isRefresh = true
    /**
     * The adapter needs the handler and the handler's callback reads activity fields, so both are
     * built lazily on first use in initView.
     */
    private val postListAdapter: SimpleCommunityPostListAdapterV2 by lazy {
        SimpleCommunityPostListAdapterV2(postListUIHandler)
    }
    private var topicDescription = ""

    private val postListUIHandlerCallback = object : CommunityPostListUIHandler.Callback {
        // The title is read from the header view at call time, so it is whatever that view shows
        // at that moment.
        override fun getTopicInfo(): Pair<String, String> = Pair(topicId.toString(), this@TopicDetailActivity.mBinding.topicTitle.text.toString())
        override fun getActivityIns(): FragmentActivity = this@TopicDetailActivity
        override fun getLifecycleOwner(): LifecycleOwner = this@TopicDetailActivity
        override fun getCommunityViewModel(): CommunityViewModelV2 = this@TopicDetailActivity.communityViewModel

        override fun handleIfNeedLogin(): Boolean {
            return communityHandleIfNeedLogin()
        }

        override fun onPostHandlePraisedRefresh(
            post: CommunityListItemData,
            params: CommunityParamsV2.PraiseParam
        ) {
            // Redraws the whole list after a praise change instead of updating the one row.
            postListAdapter.notifyDataSetChanged()
        }

        override fun onAllPostListPageReload(
            post: CommunityListItemData, params: CommunityParamsV2
        ) {
            // Reload starts again from the first page of posts but does not reload the topic
            // header.
            this@TopicDetailActivity.apply {
                isRefresh = true
                page = 1
                refreshPosts()
            }
        }

        override fun getPostListScenes(): CommunityParamsV2.CommunityPostListScenes {
                // RECOMMEND has no scene of its own and is reported as the newest-post scene.
                return when (orderType) {
                    CommunityParamsV2.SortingOption.HOTTEST -> CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST
                    CommunityParamsV2.SortingOption.LATEST, CommunityParamsV2.SortingOption.RECOMMEND -> CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST
                }
            }

    }

    private val postListUIHandler: CommunityPostListUIHandler by lazy {
        CommunityPostListUIHandler(postListUIHandlerCallback)
    }

    private val listItemDecoration by lazy {
        SimpleInnerSpaceViewItemLine(5.dp.toInt())
    }

    private val communityViewModel: CommunityViewModelV2 by lazy {
        CommunityViewModelV2()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_2b2c39)
            .titleBar(mBinding.toolbarView)
            .statusBarDarkFont(true)
            .init()
    }

    private fun fabricateLoadPostListParams(
        pageIndex: Int,
        sortingOption: CommunityParamsV2.SortingOption
    ): CommunityParamsV2 {
        // The Int topic id is sent as a string, so a missing extra goes out as "-1".
        return CommunityParamsV2.createByTopicDetailPostList(
            pageIndex,
            topicId = topicId.toString(),
            sort = sortingOption
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent?.apply {
            topicId = getIntExtra(TOPIC_ID, -1)
        }

        mBinding.postList.apply {
            layoutManager = LinearLayoutManager(this@TopicDetailActivity)
            // Removing before adding keeps a repeated initView from stacking a second copy of the
            // same spacing.
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)
            adapter = postListAdapter
        }

        mBinding.refreshLayout.let {
            // Pull-to-refresh reloads the header as well as the first page.
            it.setOnRefreshListener {
                isRefresh = true
                page = 1
                refreshPosts(isRefreshTopicDetail = true)
            }
            // Load-more advances the page and fetches only posts, leaving the header unchanged.
            it.setOnLoadMoreListener {
                isRefresh = false
                page += 1
                refreshPosts(isRefresh = false)
            }
        }

        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The top margin equals the status-bar height, so view2 sits just below the status bar.
        layoutParams.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        mBinding.view2.layoutParams = layoutParams

        // Posting defers the listener until the toolbar is laid out, so the heights used below are
        // measured.
        mBinding.toolbarLayout.post {
            mBinding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                mBinding.refreshLayout.setEnableRefresh(verticalOffset == 0)
                // The threshold is the collapsible range, e.g. toolbarLayout 300 px minus
                // toolbarView 100 px gives 200; an offset of -100 stays in this branch and sets
                // view alpha to 0.5.
                if (Math.abs(verticalOffset) < mBinding.toolbarLayout.height - mBinding.toolbarView.height) {
                    mBinding.imgBg.visibility = View.VISIBLE
                    mBinding.clUser.visibility = View.VISIBLE
                    appBarLayout?.setBackgroundColor(
                        ContextCompat.getColor(
                            this@TopicDetailActivity, R.color.color_2b2c39
                        )
                    )
                    mBinding.view.alpha =
                        Math.abs(verticalOffset).toFloat() / (mBinding.toolbarLayout.height - mBinding.toolbarView.height)
                    mBinding.clTitle.alpha = 0f
                } else {
                    // Fully collapsed: the pinned copy of the tabs (tvNew1/tvHot1) is synced to
                    // the main tabs' selection before it fades in.
                    mBinding.imgBg.visibility = View.INVISIBLE
                    mBinding.clUser.visibility = View.INVISIBLE
                    appBarLayout?.setBackgroundColor(
                        ContextCompat.getColor(
                            this@TopicDetailActivity, R.color.color_2b2c39
                        )
                    )
                    mBinding.view.alpha = 1f
                    mBinding.clTitle.alpha = 1f
                    mBinding.tvNew1.isSelected = mBinding.tvNew.isSelected
                    mBinding.tvHot1.isSelected = mBinding.tvHot.isSelected
                    mBinding.indicator11.visibility =
                        if (mBinding.tvNew1.isSelected) View.VISIBLE else View.GONE
                    mBinding.indicator22.visibility =
                        if (mBinding.tvHot1.isSelected) View.VISIBLE else View.GONE
                    mBinding.tvName.text = "#${mBinding.topicTitle.text}"
                }
            }
        }

        // The page always opens on the latest tab.
        mBinding.tvNew.isSelected = true
        mBinding.tvHot.isSelected = false

        mBinding.indicator1.visibility = if (mBinding.tvNew.isSelected) View.VISIBLE else View.GONE
        mBinding.indicator2.visibility = if (mBinding.tvHot.isSelected) View.VISIBLE else View.GONE

        setButtonListeners()
        // The first load fetches both the topic header and page 1.
        refreshPosts(isRefreshTopicDetail = true)
        // The handler is registered once the list, refresh callbacks and first request are in
        // place.
        postListUIHandler.register()
    }

    private fun setButtonListeners() {
        mBinding.tvNew.setOnClickListener(this)
        mBinding.tvNew1.setOnClickListener(this)
        mBinding.tvHot.setOnClickListener(this)
        mBinding.tvHot1.setOnClickListener(this)
        mBinding.toTopicSquare.setOnClickListener(this)
        mBinding.imgBack.setOnClickListener(this)
        mBinding.tvName.setOnClickListener(this)
        mBinding.tvJoinPost.setOnClickListener(this)
    }

    private fun getLinesFromTextView(textView: TextView): List<String> {
        val textLines = mutableListOf<String>()
        val layout = textView.layout

        if (layout != null) {
            val lineCount = layout.lineCount
            var previousLineEnd = 0

            for (i in 0 until lineCount) {
                val lineStart = previousLineEnd
                val lineEnd = layout.getLineEnd(i)
                val lineText = textView.text.subSequence(lineStart, lineEnd).toString()
                textLines.add(lineText)
                previousLineEnd = lineEnd
            }
        }

        return textLines
    }

    override fun createObserve() {
        super.createObserve()
    }

    private fun refreshPosts(
        isRefresh: Boolean = true, isRefreshTopicDetail: Boolean = false
    ) {
        this.isRefresh = isRefresh
        // The direct requests below run only when autoRefresh() returns false.
        if (!mBinding.refreshLayout.autoRefresh()) {

            if (isRefreshTopicDetail) {
                // The header is fetched only when a caller asks for it; tab changes and load-more
                // fetch posts only.
                mViewModel.getTopicDetail(topicId)
            }

            communityViewModel.getCommunityPostList(fabricateLoadPostListParams(page, orderType))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 最新
            R.id.tv_new, R.id.tv_new1 -> {
                // Tapping the tab that is already selected does nothing, so it never triggers a
                // repeat load.
                if (v.isSelected) return
                else {
                    // Both copies of each tab and their indicators are updated together, so the
                    // collapsed and expanded headers always agree.
                    mBinding.tvNew.isSelected = true
                    mBinding.tvNew1.isSelected = true
                    mBinding.indicator1.visibility = View.VISIBLE
                    mBinding.indicator11.visibility = View.VISIBLE
                    mBinding.tvHot.isSelected = false
                    mBinding.tvHot1.isSelected = false
                    mBinding.indicator2.visibility = View.GONE
                    mBinding.indicator22.visibility = View.GONE
                    orderType = CommunityParamsV2.SortingOption.LATEST
                    // A new sort always starts from page 1.
                    page = 1
                    refreshPosts()
                }
            }

            // 热门
            R.id.tv_hot, R.id.tv_hot1 -> {
                if (v.isSelected) return
                else {
                    mBinding.tvNew.isSelected = false
                    mBinding.tvNew1.isSelected = false
                    mBinding.indicator1.visibility = View.GONE
                    mBinding.indicator11.visibility = View.GONE
                    mBinding.tvHot.isSelected = true
                    mBinding.tvHot1.isSelected = true
                    mBinding.indicator2.visibility = View.VISIBLE
                    mBinding.indicator22.visibility = View.VISIBLE
                    orderType = CommunityParamsV2.SortingOption.HOTTEST
                    page = 1
                    refreshPosts()
                }
            }

            // 前往话题广场
            R.id.to_topic_square -> {
                // Sends a click event with this page's name before opening the topic square.
                Tracker.postTrackTryDirectly(
                    "co_totog_click",
                    mapOf("page_name" to "co_tod")
                )
                TopicSquareActivity.launch(this@TopicDetailActivity)
            }

            // The collapsed-header title acts as a second back button.
            R.id.img_back, R.id.tv_name -> {
                finish()
            }
            // 创作我的作品
            R.id.tv_join_post -> {
                // RECOMMEND and any other option fall to an empty page name.
                val pageName = when (orderType) {
                    CommunityParamsV2.SortingOption.LATEST -> "cp_tpl"
                    CommunityParamsV2.SortingOption.HOTTEST -> "co_tph"
                    else -> ""
                }
                Tracker.setTrackNode(this@TopicDetailActivity, TrackNode("page_name" to pageName))
                Tracker.postTrack(this@TopicDetailActivity, "co_cr_click")

                // Opens the post editor with this topic preselected as a one-item list of id and
                // name.
                PageSkipUtils.toPage(
                    this@TopicDetailActivity,
                    "PostEditorPage",
                    mapOf(
                        "topic" to listOf(
                            mapOf(
                                "id" to topicId.toString(), "name" to mBinding.topicTitle.text.toString()
                            )
                        )
                    )
                )
            }
        }
    }


    @Suppress("KotlinConstantConditions")
    private fun communityHandleIfNeedLogin(): Boolean {
        // Without a page context the user is treated as not logged in, and no prompt is shown.
        val pageContext = getPageContext() ?: return true
        if (MainActivity.isLogin() == false) {
            // Starts the login check, which can open the login page or the identity screen;
            // nothing runs after it succeeds.
            LoginInterceptCoroutinesManager.get()
                .checkLogin(loginAction = {
                    PageSkipUtils.toPage(pageContext, "LoginPage")
                }, identityAction = {
                    IdentityActivity.launch(
                        context = pageContext, isFromLogin = true, bundleOf(
                            "isIdentified" to false
                        )
                    )
                }, nextAction = {
                }, needUserInfo = true
                )
            // Returns true whenever the user is not logged in, and false only for a logged-in
            // user.
            return true
        } else return false
    }
}
