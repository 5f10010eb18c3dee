/*
 * Hosts the community screen as a two-page ViewPager2 (hall first, then groups) with a
 * MagicIndicator title bar driven by the pager's scroll callbacks. On init, and again on each
 * login event, the pages are rebuilt in a fixed order: clear the lists and child fragments, add
 * the pages, install a new adapter and navigator, then replay any deferred anchor. Routing
 * requests for a sub page arrive through switchSubPage, which stores them in anchorBean when the
 * view is not ready and applies them otherwise. React Native community events arrive via EventBus,
 * pass through a LiveData, and are dispatched to the hall and group pages while the view is alive.
 */
package com.priritia.sonkwoandroid.community.v2.ui

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.ext.pageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.toSearchPage
import com.obnotro.base.router.bean.AnchorPageRoutingIntent
import com.obnotro.base.router.contracts.MainPageContract
import com.obnotro.common.bean.busbean.LoginSuccessBean
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.FragmentCommunityV2Binding
import com.priritia.sonkwoandroid.community.ICommunityPage
import com.priritia.sonkwoandroid.community.ICommunitySubType
import com.priritia.sonkwoandroid.community.event.RNCommunityEvent
import com.priritia.sonkwoandroid.community.event.RNCommunityEventEnum
import com.priritia.sonkwoandroid.community.kit.CommunityIndicatorTitleView
import com.priritia.sonkwoandroid.community.model.CommunityModel
import com.priritia.sonkwoandroid.kit.IMainPage
import com.priritia.sonkwoandroid.kit.MainPageType
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Page state lives in three parallel lists whose indexes must match: communityPageList,
 * communityPageTitleList and titleList.
 */
class CommunityFragmentV2 : BaseVMBFragment<CommunityModel, FragmentCommunityV2Binding>(R.layout.fragment_community_v2),
    IMainPage {
    private var mFragmentStateAdapter: FragmentStateAdapter? = null
    private var communityPageList = arrayListOf<ICommunityPage>()
    private var communityPageTitleList = arrayListOf<String>()
    private var titleList = arrayListOf<CommunityIndicatorTitleView>()
    /**
     * Holds a routing request that could not be applied yet; it is read once through
     * getAndClearAnchorIntent.
     */
    private var anchorBean: AnchorPageRoutingIntent? = null

    /**
     * EventBus callbacks post into this LiveData so that page handlers run only while
     * viewLifecycleOwner is active.
     */
    private val rnCommunityEvent: MutableLiveData<RNCommunityEvent> by lazy {
        MutableLiveData<RNCommunityEvent>()
    }

    override fun getPageType(): MainPageType = MainPageType.COMMUNITY

    companion object {
        @JvmStatic
        fun newInstance(): CommunityFragmentV2 {
            return CommunityFragmentV2()
        }
    }

    /**
     * Returns null before the binding exists, so calls during early lifecycle are ignored instead
     * of touching mBinding.
     */
    private fun getCurrentCommunityTabPage(): ICommunityPage? {
        if (!bindingHasInitialized) {
            return null
        }
        return communityPageList.getOrNull(mBinding.vpCommunityPage.currentItem)
    }

    private fun getHallFragmentIns(): CommunityHallFragmentV2? {
        if (!bindingHasInitialized) {
            return null
        }
        // Finds the page by type rather than by index, so the lookup still works if the page order
        // changes.
        return communityPageList.firstOrNull { it is CommunityHallFragmentV2 } as? CommunityHallFragmentV2
    }

    private fun getGroupFragmentIns(): CommunityGroupFragmentV2? {
        if (!bindingHasInitialized) {
            return null
        }
        return communityPageList.firstOrNull { it is CommunityGroupFragmentV2 } as? CommunityGroupFragmentV2
    }

    /**
     * Forwards every ViewPager2 callback to the indicator so the title bar follows swipes as well
     * as programmatic page changes.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            mBinding.communityPageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // Indexes 0 and 1 match the order set in inflateFixedPage, where 0 is the hall and 1
            // is the groups page.
            when (position) {
                0 -> {
                    // runCatching keeps a tracking failure from interrupting the indicator update
                    // that follows.
                    runCatching {
                        Tracker.postTrackTryDirectly(
                            "co_ho_click",
                            mapOf<String, String>("page_name" to "co")
                        )
                    }
                }
                1 -> {
                    runCatching {
                        Tracker.postTrackTryDirectly(
                            "co_gr_click",
                            mapOf<String, String>("page_name" to "co")
                        )
                    }
                }
            }
            mBinding.communityPageIndicator.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            mBinding.communityPageIndicator.onPageScrollStateChanged(state)
        }
    }

    override fun initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // isLogin is read from MainActivity here; a later login event rebuilds the pages again
        // through loginToChangeFragment.
        resetPages(isLogin = MainActivity.isLogin)
        mBinding.ivCommunityHelp.setOnClickListener {
            val context = pageContext ?: return@setOnClickListener
            "product".takeIf { it.isNotBlank() }?.let { type ->
                context.routing(
                    "https://community.example/mobile/posts/${(if (type == "product") "2073593" else "127805")}"
                )
            }
        }
        mBinding.ivCommunitySearch.setOnClickListener {
            val context = pageContext ?: return@setOnClickListener
            context.toSearchPage(resultTab = 3, srcScene = 3)
        }
    }

    override fun notifyScrollToTop() {
        if (pageContext == null) return
        getCurrentCommunityTabPage()?.notifyScrollToTop()
    }

    override fun switchSubPage(anchorBean: AnchorPageRoutingIntent): Boolean {
        // When the fragment is not ready, the request is parked in anchorBean and false is
        // returned; resetPages replays it later.
        if (pageContext == null || !bindingHasInitialized || mIsFirstLoading || mFragmentStateAdapter == null) {
            this.anchorBean = anchorBean
            return false
        }
        try {
            val targetCommunitySubTypeIndex = communityPageList.indexOfFirst {
                // The return false in the else branch is a non-local return from switchSubPage,
                // because indexOfFirst is inline, so an unmapped contract ends the whole call.
                it.getPageType() == when (anchorBean.contractedPage) {
                    MainPageContract.COMMUNITY_HALL, MainPageContract.COMMUNITY_HALL_FOLLOW, MainPageContract.COMMUNITY_HALL_RECOMMEND, MainPageContract.COMMUNITY_HALL_NEWEST, MainPageContract.COMMUNITY_HALL_TAGS -> {
                        ICommunitySubType.HALL
                    }
                    MainPageContract.COMMUNITY_GROUP -> {
                        ICommunitySubType.GROUPS
                    }
                    else -> return false
                }
            }
            if (targetCommunitySubTypeIndex < 0) return false

            mBinding.vpCommunityPage.currentItem = targetCommunitySubTypeIndex
            //刷新一下导航
            mBinding.communityPageIndicator.navigator.notifyDataSetChanged()
            mBinding.communityPageIndicator.navigator.onPageSelected(targetCommunitySubTypeIndex)
            //向具体页面分发信息
            when (anchorBean.contractedPage) {
                // Plain COMMUNITY_HALL only selects the page; the four hall sub-tab contracts are
                // also passed to the hall page.
                MainPageContract.COMMUNITY_HALL_FOLLOW, MainPageContract.COMMUNITY_HALL_RECOMMEND, MainPageContract.COMMUNITY_HALL_NEWEST, MainPageContract.COMMUNITY_HALL_TAGS -> { //to hall type posts way
                    getHallFragmentIns()?.run {
                        // The anchor is cleared first and restored only if the hall page cannot
                        // switch yet, so a retry stays possible without being applied twice.
                        this@CommunityFragmentV2.anchorBean = null
                        if (!trySwitchToTargetTab(anchorBean)) {
                            this@CommunityFragmentV2.anchorBean = anchorBean
                        }
                    } ?: run {
                        // This branch has no receiver, so this is the outer fragment and the
                        // request waits for a later replay.
                        this.anchorBean = anchorBean
                    }
                }
            }
        } catch (_: Exception) {
        }
        // Returns true once the preconditions pass, even if an exception was swallowed above or
        // the hall sub-tab switch was deferred.
        return true
    }

    /**
     * The order matters: the lists must be filled before refreshPageShow builds the adapter, and
     * the anchor is replayed only after the adapter exists.
     */
    private fun resetPages(isLogin: Boolean) {
        clearAllPages()
        inflateFixedPage()

        refreshPageShow()
        getAndClearAnchorIntent()?.run {
            // The 200 ms delay gives the new adapter time to attach, so that switchSubPage finds
            // the pages in place.
            mBinding.vpCommunityPage.postDelayed({ switchSubPage(this) }, 200)
        }
    }

    private fun clearAllPages() {
        communityPageTitleList.clear()
        // The lists are replaced with new instances as well as cleared, but the adapters read them
        // through the fields, so they see the new lists.
        communityPageTitleList = arrayListOf()
        communityPageList.clear()
        communityPageList = arrayListOf()
        titleList.clear()
        titleList = arrayListOf()
        //清理所有的fragment
        childFragmentManager.beginTransaction().apply {
            childFragmentManager.fragments.forEach { f ->
                remove(f)
            }
            commitNowAllowingStateLoss()
        }
    }


    /**
     * Adding the title and the page together keeps the title and page indexes aligned.
     */
    private fun inflateFixedPage() {
        //大厅
        communityPageTitleList.add("大厅")
        communityPageList.add(CommunityHallFragmentV2.newInstance())
        communityPageTitleList.add("小组")
        communityPageList.add(CommunityGroupFragmentV2.newInstance())
    }

    override fun createObserve() {
        super.createObserve()
        // The observer ignores a missing event or missing event type.
        rnCommunityEvent.observe(viewLifecycleOwner) {
            it
                ?: return@observe

            val event = it.event
                ?: return@observe

            when (event) {
                // Follow changes affect both pages: the hall receives the specific event and the
                // group list only refreshes.
                RNCommunityEventEnum.USER_FOLLOW_GROUP, RNCommunityEventEnum.USER_UN_FOLLOW_GROUP,
                RNCommunityEventEnum.USER_FOLLOW_USER, RNCommunityEventEnum.USER_UN_FOLLOW_USER,
                    -> {
                    getHallFragmentIns()?.handleRNUserFollowAction(event)
                    getGroupFragmentIns()?.handleRNGroupFollowAction()
                }
                RNCommunityEventEnum.USER_PRAISED_POST, RNCommunityEventEnum.USER_CANCEL_PRAISED_POST,
                RNCommunityEventEnum.USER_DISLIKE_POST, RNCommunityEventEnum.USER_CANCEL_DISLIKE_POST,
                    -> {
                    // Praise and dislike events need a non-blank eventData payload; otherwise
                    // nothing is dispatched.
                    it.eventData?.takeIf { s -> s.isNotBlank() }?.run {
                        getHallFragmentIns()?.handleRNPraiseAction(event, this)
                    }
                }
                RNCommunityEventEnum.USER_BLOCKED_AUTHOR, RNCommunityEventEnum.USER_UNBLOCKED_AUTHOR -> {
                    getHallFragmentIns()?.handleRNBlockingAuthorAction()
                }
                RNCommunityEventEnum.USER_DELETE_POST -> {
                    getHallFragmentIns()?.handleRNDeletePostAction()
                }
                RNCommunityEventEnum.USER_SUBMIT_POST -> {
                    getHallFragmentIns()?.handleRNSubmitNewPostAction()
                }
                RNCommunityEventEnum.USER_ADD_COMMENT_POST, RNCommunityEventEnum.USER_DELETE_COMMENT -> {
                    it.eventData?.takeIf { s -> s.isNotBlank() }?.run {
                        getHallFragmentIns()?.handleRNCommentAction(event, this)
                    }
                }
                else -> {}
            }
        }
        // A value that is not a String is passed as null to inflateBubble.
        mViewModel.hasGroupBubble.observe(viewLifecycleOwner) {
            titleList.firstOrNull { it?.pageType == ICommunitySubType.GROUPS }?.inflateBubble(
                it as? String
            )
        }
    }

    private fun refreshPageShow() {
        val context = pageContext ?: return
        // Detaches the previous adapter before a new one is installed on a rebuild.
        if (mBinding.vpCommunityPage.adapter != null) {
            mBinding.vpCommunityPage.adapter = null
        }
        mFragmentStateAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return communityPageList.size
            }

            override fun createFragment(position: Int): Fragment {
                // An index out of range, or an entry that is not a Fragment, yields an empty
                // Fragment, so createFragment never throws for a bad position.
                return communityPageList.getOrNull(position) as? Fragment ?: Fragment()
            }
        }
        val validPageCount = mFragmentStateAdapter?.let {
            mBinding.vpCommunityPage.adapter = it
            communityPageList.size
        } ?: 0
        // ViewPager2 rejects a limit of 0, so the limit is set only when there are pages; with two
        // pages, both stay alive.
        if (validPageCount > 0) {
            mBinding.vpCommunityPage.offscreenPageLimit = validPageCount
        }
        mBinding.vpCommunityPage.apply {
            // Unregistering first keeps repeated rebuilds from adding the same callback twice,
            // which would send duplicate tracking events.
            unregisterOnPageChangeCallback(pageChangedCallback)
            registerOnPageChangeCallback(pageChangedCallback)
        }
        mBinding.communityPageIndicator.navigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return communityPageTitleList.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return CommunityIndicatorTitleView(context)
                        .also { titleView ->
                            if (index < titleList.size) titleList[index] = titleView else titleList.add(titleView)
                            titleView.inflateTitle(
                                kind = communityPageList.getOrNull(index)?.getPageType()
                                    ?: ICommunitySubType.HALL,
                                titleContent = communityPageTitleList.getOrNull(index) ?: ""
                            )
                            titleView.setOnClickListener { cView ->
                                onIndicatorClicked(index, cView)
                            }
                        }
                }

                // Returning null draws no indicator line under the titles.
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }

            }
        }
    }

    private fun onIndicatorClicked(targetIndex: Int, view: View) {
        // Skips setCurrentItem when the page is already shown, so the page-selected tracking does
        // not fire again.
        if (mBinding.vpCommunityPage.currentItem != targetIndex) {
            mBinding.vpCommunityPage.setCurrentItem(targetIndex)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (pageContext == null) return
        // The group bubble is requested on every resume, and its result arrives through
        // hasGroupBubble.
        mViewModel.getGroupBubble()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginToChangeFragment(bean: LoginSuccessBean) {
        if (pageContext == null) return
        // Rebuilds all pages with the login result, discarding the current page fragments.
        resetPages(bean.isSuccess)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRNCommunityEvent(bean: RNCommunityEvent?) {
        if (pageContext == null) return
        bean ?: return
        bean.event ?: return
        // postValue runs the dispatch on a later main-loop pass; if several events are posted
        // before that pass, only the last one reaches the observer.
        rnCommunityEvent.postValue(bean)
    }

    /**
     * Read-once accessor: the stored anchor is cleared so that each deferred request is replayed
     * at most once.
     */
    fun getAndClearAnchorIntent(): AnchorPageRoutingIntent? {
        val intent = this.anchorBean
        this.anchorBean = null
        return intent
    }
}
