/*
 * Hosts the community hall: a root pull-to-refresh layout around an app bar header and a
 * ViewPager2 of tab pages, with a tab indicator that the same page callbacks drive. On lazy load
 * it rebuilds three fixed tabs (follow, recommend, newest), binds them, then asks
 * CommunityViewModelV2 for the header slot data and the tag list. Tag pages are appended when the
 * tag event succeeds, and then the whole adapter is rebuilt. The lists mFragmentList, mTitleList
 * and mIdList share one index per tab and are always appended together. Refresh requests pass
 * between the root layout, toRefreshPageQueue and the child pages through
 * ICommunityPostListPage.handleOnPageRefreshAction.
 */
package com.priritia.sonkwoandroid.community.v2.ui

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.bean.AnchorPageRoutingIntent
import com.obnotro.base.router.contracts.MainPageContract
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildSecondaryIndicatorTitle
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.FragmentCommunityHallV2Binding
import com.priritia.sonkwoandroid.community.ICommunityPage
import com.priritia.sonkwoandroid.community.ICommunitySubType
import com.priritia.sonkwoandroid.community.bean.Data
import com.priritia.sonkwoandroid.community.event.RNCommunityEventEnum
import com.priritia.sonkwoandroid.community.kit.CommunityTopicUIData
import com.priritia.sonkwoandroid.community.topic.ui.TopicDetailActivity2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.community.v2.trackHallRecomSlotClickEvent
import com.priritia.sonkwoandroid.community.v2.ui.base.ICommunityPostListPage
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityHallHeaderView
import com.priritia.sonkwoandroid.community.v2.ui.tab.CommunityFollowFragmentV2
import com.priritia.sonkwoandroid.community.v2.ui.tab.CommunityNewestFragment
import com.priritia.sonkwoandroid.community.v2.ui.tab.CommunityRecommendFragment
import com.priritia.sonkwoandroid.community.v2.ui.tab.CommunityTagFragmentV2
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.slot.CommunityHallBannerSlotUIData
import com.priritia.sonkwoandroid.slot.CommunityHallHotAreaSlotUIData
import com.priritia.sonkwoandroid.slot.CommunityHallNaviSlotUIData
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 社区 - 社区大厅
 */

class CommunityHallFragmentV2 : BaseVMBFragment<CommunityViewModelV2, FragmentCommunityHallV2Binding>(R.layout.fragment_community_hall_v2), ICommunityPage {
    companion object {

        private const val KEY_CUR_POST_LIST_PAGE_INS = 100

        /**
         * Takes no arguments; every tab and list is built later, in lazyLoadData.
         */
        @JvmStatic
        fun newInstance(): CommunityHallFragmentV2 {
            return CommunityHallFragmentV2()
        }
    }

    /**
     * Reports this page to the community container as the hall sub type through ICommunityPage.
     */
    override fun getPageType(): ICommunitySubType {
        return ICommunitySubType.HALL
    }

    /**
     * Null when the parent is not a CommunityFragmentV2; addTAGPages then skips the anchor
     * hand-off.
     */
    private fun getCommunityPageIns(): CommunityFragmentV2? {
        return this.parentFragment as? CommunityFragmentV2
    }

    /**
     * Maps the pager's current index into mFragmentList. It returns null before the binding
     * exists, when the index is out of range, or when the page is not a post list, such as the
     * plain placeholder at index 0 when logged out.
     */
    private fun getCurrentTabPage(): ICommunityPostListPage? {
        return if (bindingHasInitialized) {
            mFragmentList.getOrNull(mBinding.vpHallTabPages.currentItem) as? ICommunityPostListPage
        } else {
            null
        }
    }

    /**
     * These lookups go by type rather than index, so they still work after tag pages are appended.
     * Each returns the first match or null; the follow lookup is null when logged out, because
     * slot 0 then holds a plain Fragment.
     */
    private fun getFollowPageIns(): CommunityFollowFragmentV2? {
        return mFragmentList.filterIsInstance<CommunityFollowFragmentV2>().firstOrNull()
    }

    private fun getRecommendPageIns(): CommunityRecommendFragment? {
        return mFragmentList.filterIsInstance<CommunityRecommendFragment>().firstOrNull()
    }

    private fun getNewestPageIns(): CommunityNewestFragment? {
        return mFragmentList.filterIsInstance<CommunityNewestFragment>().firstOrNull()
    }

    // Pages waiting for the pull-to-refresh triggered on their behalf
    private val toRefreshPageQueue by lazy { ArrayList<ICommunityPostListPage>() }

    /**
     * These position lookups return -1 when no page of that type exists, for example the follow
     * page while logged out. ViewPager2.setCurrentItem clamps a negative item to 0.
     */
    private fun getFollowPagePosition(): Int {
        return mFragmentList.indexOfFirst {
            it is CommunityFollowFragmentV2
        }
    }

    private fun getRecommendPagePosition(): Int {
        return mFragmentList.indexOfFirst {
            it is CommunityRecommendFragment
        }
    }

    private fun getNewestPagePosition(): Int {
        return mFragmentList.indexOfFirst {
            it is CommunityNewestFragment
        }
    }

    /**
     * Set when the tag list request fails, so the next pull-to-refresh in refreshHallTopArea asks
     * for tags again; cleared on success.
     */
    private var shouldRetryTags = false

    override fun initView() {
        // Removing before adding keeps a single registration if initView runs again on the same
        // binding.
        mBinding.appBarHall.removeOnOffsetChangedListener(appBarScrollCallback)
        mBinding.appBarHall.addOnOffsetChangedListener(appBarScrollCallback)

        val refreshLayout = mBinding.refreshHallRoot
        // The root layout only refreshes; loading more is left to the lists inside the tab pages.
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // A refresh started by communityOperatePageRefresh on behalf of queued pages refreshes
        // only those pages and skips the header. A pull by the user or a call from
        // notifyScrollToTop refreshes the current tab and the header slots.
        refreshLayout.setOnRefreshListener {
            getPageContext() ?: return@setOnRefreshListener
            if (toRefreshPageQueue.isNotEmpty()) {
                toRefreshPageQueue.forEach {
                    it.handleOnPageRefreshAction()
                }
                // Cleared after dispatch so the next pull falls back to the normal current-tab
                // path.
                toRefreshPageQueue.clear()
                return@setOnRefreshListener
            }
            getCurrentTabPage()?.also {
                it.handleOnPageRefreshAction()
            }
            refreshHallTopArea()
        }

        mBinding.btnNewPost.setOnClickListener {
            getPageContext() ?: return@setOnClickListener

            // Returns early when logged out; communityHandleIfNeedLogin has already started the
            // login flow.
            if (communityHandleIfNeedLogin()) {
                return@setOnClickListener
            }

            "product".takeIf {
                it.isNotBlank()
            }?.also { tagType ->
                val tagId = if (tagType == "product") "3069" else "12453"
                // The track node is set before posting so that the click event carries page_name
                // co_ho.
                Tracker.setTrackNode(this, TrackNode("page_name" to "co_ho"))
                Tracker.postTrack(this, "co_cr_click")
                // Routes by page name, with a single prefilled tag map holding an id and a name.
                routingByPageName(
                    "PostEditorPage",
                    mapOf("tags" to listOf(mapOf("id" to tagId, "name" to "青木综合讨论组")))
                )
            }
        }

    }

    override fun createObserve() {
        super.createObserve()

        mViewModel.apply {
            // The slot data is read from the view model's fields, not from the emitted value, so
            // those fields are expected to be filled before communityHallRecomSlotFound fires.
            communityHallRecomSlotFound.observe(viewLifecycleOwner) {

                getPageContext() ?: return@observe

                // All three header sections share headerUICallback, which routes the clicks and
                // posts tracking.
                mBinding.layoutHallHeader.displayBannerSlot(
                    bannerData = mViewModel.hallBannerSlotUIData,
                    callback = headerUICallback
                )
                mBinding.layoutHallHeader.displayNaviSlot(
                    naviData = mViewModel.hallNaviSlotUIData,
                    callback = headerUICallback
                )
                mBinding.layoutHallHeader.displayHotAreaSlot(
                    hotAreaData = mViewModel.hallHotAreaSlotUIData,
                    callback = headerUICallback
                )
            }

            tagsPageEvent.observe(viewLifecycleOwner) {
                when (it) {
                    is UIState.OnBizLoading -> {

                    }
                    is UIState.OnBizSuccess<*> -> {
                        getPageContext() ?: return@observe
                        // Any payload that is not a List yields null; the tabs then stay unchanged
                        // and the retry flag keeps its old value.
                        val sourceData = it.data as? List<Data>
                        if (sourceData != null) {
                            shouldRetryTags = false
                            // Tag tabs are appended after whatever tabs exist; only resetPages
                            // clears the lists.
                            addTAGPages(tags = sourceData)
                        }
                    }
                    is UIState.OnBizFailed -> {
                        // A failed load leaves only the fixed tabs and sets up a retry on the next
                        // pull.
                        shouldRetryTags = true
                    }
                    else -> {

                    }
                }
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Each lazy load rebuilds every tab from scratch with the current login state, so the
        // follow slot switches between the real page and the placeholder.
        resetPages(isLogin = MainActivity.isLogin())
    }

    /**
     * Here scrolling to top means triggering the root refresh. It is ignored during the first load
     * or before the binding exists.
     */
    override fun notifyScrollToTop() {
        getPageContext() ?: return
        if (mIsFirstLoading || !bindingHasInitialized) {
            return
        }
        // Only an idle layout starts a refresh, so repeated taps during a running refresh do
        // nothing; exceptions from autoRefresh are swallowed.
        when (mBinding.refreshHallRoot.state) {
            RefreshState.None -> {
                try {
                    mBinding.refreshHallRoot.autoRefresh()
                } catch (expected: Exception) {

                }
            }


            else -> { }
        }

    }

    private val appBarScrollCallback = object : AppBarLayout.OnOffsetChangedListener {
        // The pager wrapper's adaptNestedPullRefresh is true only at offset 0, that is, when the
        // app bar is fully expanded; any collapsed offset such as -120 sets it false.
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            getPageContext() ?: return
            if (appBarLayout == null) {
                return
            }
            (mBinding.vpHallTabPages.parent as? com.priritia.sonkwoandroid.kit.NestedViewPager2Wrapper)?.adaptNestedPullRefresh = (verticalOffset == 0)
        }
    }

    /**
     * Returns false only when the binding is missing or a requested tag id has no tab. Every other
     * outcome returns true: a follow anchor while logged out, an unknown page, a blank tag id, or
     * an exception while switching.
     */
    fun trySwitchToTargetTab(anchorBean: AnchorPageRoutingIntent): Boolean {
        if (bindingHasInitialized.not()) {
            return false
        }
        try {
            when (anchorBean.contractedPage) {
                MainPageContract.COMMUNITY_HALL_FOLLOW -> {
                    // A follow anchor while logged out is consumed without switching, since slot 0
                    // is only a placeholder.
                    if (MainActivity.isLogin()) {
                        mBinding.vpHallTabPages.setCurrentItem(getFollowPagePosition())
                    } else {
                        return true
                    }
                }

                MainPageContract.COMMUNITY_HALL_RECOMMEND -> {
                    mBinding.vpHallTabPages.setCurrentItem(getRecommendPagePosition())
                }

                MainPageContract.COMMUNITY_HALL_NEWEST -> {
                    mBinding.vpHallTabPages.setCurrentItem(getNewestPagePosition())
                }

                MainPageContract.COMMUNITY_HALL_TAGS -> {
                    anchorBean.extKey?.takeIf {
                        it.isNotBlank()
                    }?.also { curTagId ->
                        val targetPageIdx = mIdList.indexOf(curTagId)
                        // mIdList shares indices with the pager, so a tag id's index is also its
                        // page index. The fixed tabs use ids 0, 1 and 2, so an extKey of "1"
                        // selects the recommend tab.
                        if (targetPageIdx >= 0) {
                            mBinding.vpHallTabPages.setCurrentItem(targetPageIdx)
                        } else {
                            return false
                        }
                    }
                }

                else -> {
                    return true
                }
            }
        } catch (expected: Exception) {

        }

        return true
    }

    /**
     * Replaced on every refreshPageShow; the pager never gets an old adapter back.
     */
    private var mFragmentStateAdapter: FragmentStateAdapter? = null

    /**
     * Three lists with one entry per tab at the same index: the fragment, its indicator title and
     * its id. clearAllPages swaps in new list objects as well as clearing the old ones.
     */
    private var mFragmentList: ArrayList<Fragment> = ArrayList()
    private var mTitleList: ArrayList<String> = ArrayList()
    private var mIdList: ArrayList<String> = ArrayList()

    /**
     * The order matters. Old fragments are removed before new ones are added, and the adapter is
     * rebound before the data requests, so a tag success appends to a fresh list.
     */
    private fun resetPages(isLogin: Boolean) {
        clearAllPages()
        inflateFixedPage(isLogin = isLogin)
        refreshPageShow()
        loadHallData()
    }

    private fun clearAllPages() {
        mTitleList.clear()
        mTitleList = ArrayList()
        mIdList.clear()
        mIdList = ArrayList()
        mFragmentList.clear()
        mFragmentList = ArrayList()

        // Removes every child fragment, including pages the old FragmentStateAdapter added. The
        // commit is synchronous, so removal is complete before inflateFixedPage and
        // refreshPageShow run.
        with (childFragmentManager.beginTransaction()) {

            childFragmentManager.fragments.forEach {
                this.remove(it)
            }

            commitNowAllowingStateLoss()
        }

        // Ends any refresh or load in progress, since the pages that would have finished it are
        // gone.
        mBinding.refreshHallRoot.finishRefresh()
        mBinding.refreshHallRoot.finishLoadMore()
    }

    private fun inflateFixedPage(isLogin: Boolean) {
        /**
         * 未登录的情况，显示空白页；
         * 滑动尝试切换到「关注」的时候，提升拦截（先提示用户登录）
         */
        mTitleList.add("关注")
        // Ids 0, 1 and 2 mark the fixed tabs; tag tabs use their own ids.
        mIdList.add("0")
        // When logged out, slot 0 holds a plain empty Fragment so indices stay the same;
        // onPageSelected and onIndicatorClicked intercept moves to it.
        mFragmentList.add(if (isLogin) {
            CommunityFollowFragmentV2.newInstance()
        } else {
            Fragment()
        })

        mTitleList.add("推荐")
        mIdList.add("1")
        mFragmentList.add(CommunityRecommendFragment.newInstance())

        mTitleList.add("最新")
        mIdList.add("2")
        mFragmentList.add(CommunityNewestFragment.newInstance())
    }

    /**
     * Only available tags are added, and an empty result changes nothing and skips the anchor
     * hand-off. A missing name becomes an empty title after the # prefix. A missing id is stored
     * as -1 in mIdList but passed to the page as an empty tagId.
     */
    private fun addTAGPages(tags: List<Data>) {
        tags.filter {
            it.isAvailable()
        }.takeIf {
            it.isNotEmpty()
        }?.also {
            it.forEach {
                mTitleList.add("#" + (it.name ?: ""))
                mIdList.add(it.id ?: "-1")
                mFragmentList.add(CommunityTagFragmentV2.newInstance(tagId = it.id ?: "", tagTitle = it.name ?: ""))
            }
            // Rebinds the whole pager so the new tabs appear; this also moves the selection back
            // to the recommend tab.
            refreshPageShow()

            // A pending anchor from the parent is taken once and cleared. It is then applied 200
            // ms later through the pager's message queue, so the switch runs after this rebind
            // call has returned.
            getCommunityPageIns()?.getAndClearAnchorIntent()?.also {
                mBinding.vpHallTabPages.postDelayed({
                    trySwitchToTargetTab(it)
                }, 200L)
            }
        }
    }

    private fun refreshPageShow()
    {
        // Does nothing without a page context, leaving the previous adapter and indicator in
        // place.
        val safeCtx = getPageContext() ?: return

        if (mBinding.vpHallTabPages.adapter != null) {
            mBinding.vpHallTabPages.adapter = null
        }

        // The adapter reads mFragmentList live and hands out the prebuilt instances by position
        // instead of creating new ones. Changes to the list only show once this method rebuilds
        // the adapter.
        mFragmentStateAdapter = object: FragmentStateAdapter(childFragmentManager, lifecycle){
            override fun getItemCount(): Int {
                return mFragmentList.size;
            }

            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position];
            }

        };

        mBinding.apply {
            vpHallTabPages.adapter = mFragmentStateAdapter

            val count = mFragmentList.size
            if (count > 0){
                // Every tab stays attached: with 5 tabs the limit is 5. A zero count leaves the
                // limit unchanged, because ViewPager2 rejects 0.
                vpHallTabPages.offscreenPageLimit = count
            }

            // Unregistering first keeps a single callback across repeated rebuilds.
            vpHallTabPages.unregisterOnPageChangeCallback(pageChangedCallback)
            vpHallTabPages.registerOnPageChangeCallback(pageChangedCallback)
            // Recommend is the selected tab after every rebuild.
            vpHallTabPages.setCurrentItem(getRecommendPagePosition())

            // The navigator is rebuilt along with the adapter and reads mTitleList live. Each
            // title click goes through onIndicatorClicked instead of switching the pager directly.
            indicatorHallTabs?.let {
                with (CommonNavigator(safeCtx)) {
                    adapter = object : CommonNavigatorAdapter() {
                        override fun getCount(): Int {
                            return mTitleList.size
                        }

                        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                            val mTitle = mTitleList.getOrNull(index)
                            return context.buildSecondaryIndicatorTitle(
                                textStr = mTitle ?: ""
                            ) { val curTextView = this
                                curTextView.setOnClickListener {
                                    onIndicatorClicked(targetIndex = index, view = it)
                                }
                            }
                        }

                        override fun getIndicator(context: Context): IPagerIndicator {
                            return context.buildFixedIndicatorLine()
                        }
                    }
                    it.setNavigator(this)
                }
            }
        }
    }

    /**
     * Forwards pager scroll events to the indicator strip and posts a tab click track event on
     * each selection.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mBinding.indicatorHallTabs?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
	            // runCatching is inline, so the return inside it leaves onPageSelected entirely;
	            // the indicator is then not told about the rejected follow tab.
	            kotlin.runCatching {
		            when (position) {
			            0 -> {
				            /**
				             * 1个条件：
				             * 当前页面是【关注】，但尚未登录
				             */
				            if (communityHandleIfNeedLogin()) {
					            // Sends a logged-out swipe onto the follow slot back to recommend,
					            // which fires onPageSelected again with position 1.
					            mBinding.vpHallTabPages.setCurrentItem(getRecommendPagePosition())
					            return
				            }
				            Tracker.setTrackNode(this@CommunityHallFragmentV2, TrackNode("page_name" to "co_ho", "pa01" to "关注"))
				            Tracker.postTrack(this@CommunityHallFragmentV2, "co_bt_click")
			            }
			            1 -> {
				            Tracker.setTrackNode(this@CommunityHallFragmentV2, TrackNode("page_name" to "co_ho", "pa01" to "推荐"))
				            Tracker.postTrack(this@CommunityHallFragmentV2, "co_bt_click")
			            }
			            2 -> {
				            Tracker.setTrackNode(this@CommunityHallFragmentV2, TrackNode("page_name" to "co_ho", "pa01" to "最新"))
				            Tracker.postTrack(this@CommunityHallFragmentV2, "co_bt_click")
			            }
			            else -> {
				            // Tag tabs report their displayed title, including the # prefix.
				            Tracker.setTrackNode(this@CommunityHallFragmentV2, TrackNode("page_name" to "co_ho", "pa01" to (mTitleList.getOrNull(position) ?: "")))
				            Tracker.postTrack(this@CommunityHallFragmentV2, "co_bt_click")
			            }
		            }
	            }
                mBinding.indicatorHallTabs?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                mBinding.indicatorHallTabs?.onPageScrollStateChanged(state)
            }
        }

    private val headerUICallback = object : CommunityHallHeaderView.HeaderUICallback {
            override fun onCommunityHallBannerSlotItemClicked(bannerItem: CommunityHallBannerSlotUIData.BannerItem) {
                // Each handler needs a page context to route; a click without one is dropped.
                val pageContext = getPageContext() ?: return

                trackHallRecomSlotClickEvent(clickedBannerItem = bannerItem)
                pageContext.routing(path = bannerItem.linkUrl)
            }

            override fun onCommunityHallNaviItemClicked(item: CommunityHallNaviSlotUIData.NaviItem) {
                val pageContext = getPageContext() ?: return
                // Placeholder items are shown but are neither tracked nor routed.
                if (item.isPlaceHolder) {
                    return
                }
                trackHallRecomSlotClickEvent(clickedNaviItem = item)
                pageContext.routing(path = item.linkUrl)
            }

            override fun onCommunityHallHotAreaCornerBtnClicked(slotData: CommunityHallHotAreaSlotUIData) {
                val pageContext = getPageContext() ?: return
                // The corner button routes only when its link is not blank, and it posts no
                // tracking event.
                slotData.cornerBtnLink?.takeIf {
                    it.isNotBlank()
                }?.also {
                    pageContext.routing(path = it)
                }
            }

            override fun onCommunityHallHotAreaItemClicked(item: CommunityHallHotAreaSlotUIData.HotItem) {
                val pageContext = getPageContext() ?: return
                if (item.isPlaceHolder) {
                    return
                }
                trackHallRecomSlotClickEvent(clickedHotAreaItem = item)
                pageContext.routing(path = item.linkUrl)
            }

            override fun onHotTopicClicked(topic: CommunityTopicUIData, view: View) {
                val context = getPageContext() ?: return
                // A topic without an id is neither tracked nor opened.
                if (topic.topicId.isNullOrBlank()) return
                Tracker.postTrackTryDirectly("co_to_click", mapOf(
                    "page_name" to "co_ho",
                    "pa01" to topic.topicId
                ))
                TopicDetailActivity2.launch(context, topic.topicId)
            }
        }

    /**
     * The first load requests both the header slots and the tag list.
     */
    private fun loadHallData() {
        mViewModel.getCommunityHallRecomSlotData()
        mViewModel.getCommunityAllTagPageList()
    }

    /**
     * A pull-to-refresh always reloads the header slots but reloads the tags only after a failure,
     * so existing tag tabs are not fetched again.
     */
    private fun refreshHallTopArea() {
        mViewModel.getCommunityHallRecomSlotData()

        if (shouldRetryTags) {
            mViewModel.getCommunityAllTagPageList()
        }
    }

    /**
     * Lets child pages drive the shared refresh header.
     */
    fun communityOperatePageRefresh(type: ICommunityPostListPage.OperateRefreshType, srcPage: ICommunityPostListPage?) {
        getPageContext() ?: return
        when (type) {
            ICommunityPostListPage.OperateRefreshType.TRIGGER_REFRESH -> {
                srcPage ?: return
                with (mBinding.refreshHallRoot) {
                    // The page is queued before autoRefresh so the refresh listener finds it when
                    // it fires. If autoRefresh returns false, the page is dequeued and refreshed
                    // directly, without the header.
                    toRefreshPageQueue.add(srcPage)
                    if (autoRefresh().not()) {
                        toRefreshPageQueue.remove(srcPage)
                        srcPage.handleOnPageRefreshAction()
                    }
                }
            }

            ICommunityPostListPage.OperateRefreshType.FINISH_REFRESH -> {
                // Closes the root refresh header; it does not touch the queue.
                mBinding.refreshHallRoot.finishRefresh()
            }

            ICommunityPostListPage.OperateRefreshType.TRIGGER_ALL_POST_LIST_RELOAD -> {
                // Refreshes every post list page. Pages that are not post lists, such as the
                // placeholder, are skipped, and an exception in one page does not stop the rest.
                mFragmentList.forEach {
                    try {
                        (it as? ICommunityPostListPage)?.handleOnPageRefreshAction()
                    } catch (expected: Exception) { }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Returns true when the caller should stop: either there is no context, or the user is logged
     * out and the login check has started with the login page and identity screen as its actions.
     * Returns false only when logged in.
     */
    fun communityHandleIfNeedLogin(): Boolean {
        val safeCtx: Context = getPageContext() ?: return true

        if (MainActivity.isLogin()) {
            return false
        }

        LoginInterceptCoroutinesManager.get().checkLogin(
            loginAction = {
                PageSkipUtils.toPage(safeCtx, "LoginPage")
            },
            identityAction = {
                IdentityActivity.launch(safeCtx, true, bundleOf("isIdentified" to false))
            },
            nextAction = {},
            true
        )
        return true
    }

    fun handleRNUserFollowAction(event: RNCommunityEventEnum) {
        getPageContext() ?: return
        try {
            // Any follow event refreshes only the follow page, whatever the event value. With no
            // follow page, as when logged out, nothing happens.
            getFollowPageIns()?.handleOnPageRefreshAction()
        } catch (expected: Exception) { }
    }

    fun handleRNPraiseAction(event: RNCommunityEventEnum, postId: String) {
        getPageContext() ?: return
        try {
            // Praise and comment events go only to the visible tab, so other tabs keep their
            // state.
            getCurrentTabPage()?.handleRNPraiseAction(event, postId)
        } catch (expected: Exception) { }
    }

    fun handleRNBlockingAuthorAction() {
        getPageContext() ?: return
        try {
            // Blocking an author or deleting a post reloads only the current tab.
            getCurrentTabPage()?.handleOnPageRefreshAction()
        } catch (expected: Exception) { }
    }

    fun handleRNDeletePostAction() {
        getPageContext() ?: return
        try {
            getCurrentTabPage()?.handleOnPageRefreshAction()
        } catch (expected: Exception) { }
    }

    fun handleRNSubmitNewPostAction() {
        getPageContext() ?: return
        try {
            // A new post refreshes the follow page. If another tab is showing, the pager also
            // moves to the follow tab. Nothing happens when the current page is not a post list.
            val curPage = getCurrentTabPage()
            if (curPage == null) {
                return
            } else if (curPage is CommunityFollowFragmentV2) {
                getFollowPageIns()?.handleOnPageRefreshAction()
            } else {
                getFollowPageIns()?.handleOnPageRefreshAction()
                mBinding.vpHallTabPages.setCurrentItem(getFollowPagePosition())
            }
        } catch (expected: Exception) { }
    }

    fun handleRNCommentAction(event: RNCommunityEventEnum, postId: String) {
        getPageContext() ?: return
        try {
            getCurrentTabPage()?.handleRNCommentAction(event, postId)
        } catch (expected: Exception) { }
    }

    private fun onIndicatorClicked(targetIndex: Int, view: View) {

        mBinding.apply {
            // A tap on the current tab is ignored. A tap on index 0 while logged out starts the
            // login flow and leaves the tab unchanged.
            if (vpHallTabPages.currentItem != targetIndex) {
                if (targetIndex == 0) {
                    if (communityHandleIfNeedLogin()) {
                        return
                    }
                }
                vpHallTabPages.setCurrentItem(targetIndex)
            }
        }
    }
}
