/*
 * Shows the home screen as a ViewPager2 of tab pages whose titles come from a MagicIndicator
 * CommonNavigator. The recommend page is created once and always sits at index 0; dynamic tabs
 * fetched through HomeViewModel follow it. tabList and mFragmentList are filled together, so one
 * index means the same tab in both. A deep-link anchor that arrives before the tabs are ready is
 * kept in pendingAnchor and replayed by the tab-result observer. A failed tab fetch is retried
 * once the recommend page next reports a data refresh.
 */
package com.priritia.sonkwoandroid.home.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.AnchorPageRoutingIntent
import com.obnotro.base.router.contracts.MainPageContract
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.HomeFragmentLayoutBinding
import com.priritia.sonkwoandroid.home.IHomepageTabPage
import com.priritia.sonkwoandroid.home.bean.HomePopupListBean
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendFragmentV2
import com.priritia.sonkwoandroid.home.model.HomeViewModel
import com.priritia.sonkwoandroid.home.tab.HomepageTabTitleView
import com.priritia.sonkwoandroid.home.tab.HomepageTabUIData
import com.priritia.sonkwoandroid.home.track.trackHomepageTabChangedEvent
import com.priritia.sonkwoandroid.kit.IMainPage
import com.priritia.sonkwoandroid.kit.MainPageType
import com.priritia.sonkwoandroid.taskcenter.v3.RegisterRewardUIData
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class HomeFragment : BaseFragment<HomeViewModel, HomeFragmentLayoutBinding>(R.layout.home_fragment_layout), IMainPage {
    override fun getPageType(): MainPageType {
        return MainPageType.HOMEPAGE
    }

    companion object {
        /**
         * Lives in the companion, so it is one value shared by every HomeFragment instance; it
         * starts true and only onHiddenChanged updates it.
         */
        var isNowVisible = true
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isNowVisible = !hidden
    }

    private var mFragmentStateAdapter: FragmentStateAdapter? = null

    /**
     * Linear scan that returns the first matching index, or -1 when no tab matches; switchSubPage
     * drops the -1 case with takeIf.
     */
    private fun getRecommendPagePosition(): Int {
        tabList.forEachIndexed { index, homepageTabUIData ->
            if (homepageTabUIData.isHomepageRecommends()) {
                return index
            }
        }
        return -1
    }

    private fun getActivitiesPagePosition(): Int {
        tabList.forEachIndexed { index, homepageTabUIData ->
            if (homepageTabUIData.isHomepageActivities()) {
                return index
            }
        }
        return -1
    }

    private fun getRankingPagePosition(): Int {
        tabList.forEachIndexed { index, homepageTabUIData ->
            if (homepageTabUIData.isHomepageRanking()) {
                return index
            }
        }
        return -1
    }

    private val mFragmentList = ArrayList<Fragment>()
    /**
     * Built once per HomeFragment and reused by every inflateHomeTabs call, so the recommend page
     * keeps its state when the dynamic tabs are rebuilt.
     */
    private var recommendFragmentIns = HomeRecommendFragmentV2.newInstance()

    /**
     * Reads the pager's current index from mFragmentList, which works because that list is
     * index-aligned with the pager; returns null before the binding exists or if the page does not
     * implement IHomepageTabPage.
     */
    fun getMCurrentPage(): IHomepageTabPage? {
        if (bindingHasInitialized) {
            val pageFragment = mFragmentList.getOrNull(mBinding.homeTabPager.currentItem)
            if (pageFragment is IHomepageTabPage) {
                return pageFragment
            }
        }
        return null
    }

    fun getCurrentTab(): HomepageTabUIData? {
        return if (bindingHasInitialized) {
            tabList.getOrNull(mBinding.homeTabPager.currentItem)
        } else {
            null
        }
    }

    /**
     * Lets a caller react when the recommend page refreshes its data; initView wires it to the
     * recommend fragment.
     */
    interface OnRefreshMainHotkeyListener {
        fun refreshHotKey()
    }

    private var refreshHotKeyListener: OnRefreshMainHotkeyListener? = null

    /**
     * Holds one listener only, so each call replaces the previous one.
     */
    fun setOnRefreshMainHotKeyListener(listener: OnRefreshMainHotkeyListener) {
        this.refreshHotKeyListener = listener
    }

    /**
     * Last selected pager position, starting at -1 so that the first real selection is tracked.
     */
    var mPosition = -1

    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Forwards swipe progress so the title strip follows the finger.
            mBinding.homeTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // The tracking event fires only on a real change, e.g. with mPosition 2, selecting 2
            // again sends nothing, while selecting 3 sets mPosition to 3 and tracks.
            if (position != mPosition && position != -1) {
                mPosition = position
                this@HomeFragment.trackHomepageTabChangedEvent()
            }
            try {
                mBinding.homeTabIndicator.onPageSelected(position)
            } catch (exception: Exception) {

            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            try {
                mBinding.homeTabIndicator.onPageScrollStateChanged(state)
            } catch (exception: Exception) {

            }
        }
    }

    private val tabList = mutableListOf<HomepageTabUIData>()

    /**
     * Returns null if the recommend page throws instead of passing the exception on.
     */
    fun getHomePopupListBean(): HomePopupListBean? {
        return try {
            recommendFragmentIns.getHomePopupListBean()
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Counts tabs whose type is marked inAppFixed; getDynamicTabCount counts the rest, so the two
     * always add up to tabList.size.
     */
    private fun getFixedTabCount(): Int {
        return tabList
            .filter {
                it.tabTypeEnum.inAppFixed
            }.size
    }

    private fun getDynamicTabCount(): Int {
        return tabList
            .filter {
                !it.tabTypeEnum.inAppFixed
            }.size
    }

    /**
     * With the default empty list only the recommend tab is shown, which is what initView displays
     * before the fetch returns.
     */
    private fun inflateHomeTabs(dynamicTabs: List<HomepageTabUIData> = emptyList()) {
        tabList.clear()
        mFragmentList.clear()

        // Adding to both lists in the same order keeps them index-aligned, which getCurrentTab,
        // getMCurrentPage and switchSubPage depend on.
        tabList.add(HomepageTabUIData.createRecommendTab())
        mFragmentList.add(recommendFragmentIns)

        dynamicTabs.forEach {
            tabList.add(it)
            mFragmentList.add(HomepageTabContainerFragment.newInstance(it))
        }

        refreshPageShow()
    }

    private fun refreshPageShow() {
        // Without a page context nothing is redrawn, although both lists have already been
        // replaced.
        val localContext = getPageContext()
        if (localContext != null) {
            if (mFragmentStateAdapter == null) {
                // The adapter is created only once and serves pages straight from mFragmentList by
                // position, so later rebuilds only notify it.
                mFragmentStateAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                    override fun getItemCount(): Int {
                        return mFragmentList.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        return mFragmentList[position]
                    }

                }
                mBinding.homeTabPager.adapter = mFragmentStateAdapter
            } else {
                try {
                    mFragmentStateAdapter!!.notifyDataSetChanged()
                } catch (exception: Exception) {

                }
            }
            mBinding.homeTabPager.run {
                // A limit equal to the page count keeps every tab page alive instead of recreating
                // it when swiped away.
                offscreenPageLimit = mFragmentList.size
                // Unregistering first means repeated refreshes never leave two callbacks attached,
                // which would otherwise send each tab-change event twice.
                unregisterOnPageChangeCallback(pageChangedCallback)
                registerOnPageChangeCallback(pageChangedCallback)
            }

            // A new navigator is built on every refresh so the title count and views match the
            // current tabList.
            val navigator = CommonNavigator(localContext)
            val mAdapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabList.size
                }

                override fun getTitleView(
                    context: Context,
                    index: Int,
                ): IPagerTitleView {
                    // Each title view is filled from the tab at the same index, and tapping it
                    // goes through onIndicatorClicked.
                    return HomepageTabTitleView(context).apply {
                        tabList
                            .getOrNull(index)
                            ?.let {
                                inflate(it)
                            }
                        setOnClickListener {
                            onIndicatorClicked(index)
                        }
                    }
                }

                // Returning null means no indicator line is drawn under the titles.
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }
            }
            navigator.adapter = mAdapter
            mBinding.homeTabIndicator.navigator = navigator
        }
    }

    private fun onIndicatorClicked(targetIndex: Int) {
        // Example: from tab 1 to tab 2 the distance is 1, so the pager animates; from tab 0 to tab
        // 3 the distance is 3, so takeIf yields null and setCurrentItem(3, false) jumps without
        // animation.
        if (mBinding.homeTabPager.currentItem != targetIndex) {
            try {
                // Animate only when moving to a neighbouring tab, otherwise jump directly
                kotlin.math.abs(mBinding.homeTabPager.currentItem - targetIndex)
                    .takeIf { it < 2 }
                    ?.let {
                        mBinding.homeTabPager.currentItem = targetIndex
                    } ?: mBinding.homeTabPager.setCurrentItem(targetIndex, false)
            } catch (exception: Exception) {

            }
        }
    }

    /**
     * Set when the last tab fetch failed, so the next recommend-page refresh fetches the tabs
     * again.
     */
    private var shouldRetryTabs: Boolean = false

    /**
     * Shows the recommend-only layout first, attaches the refresh listener, then starts the tab
     * fetch whose result createObserve handles.
     */
    override fun initView() {
        inflateHomeTabs()
        recommendFragmentIns.setOnRefreshHotKeyListener(object : HomeRecommendFragmentV2.OnPageDataRefreshListener {
            override fun onHomepageRecomDataRefresh() {
                refreshHotKeyListener?.refreshHotKey()
                // The flag is cleared before fetching, so each failure leads to only one retry per
                // refresh.
                if (shouldRetryTabs) {
                    shouldRetryTabs = false
                    mViewModel.fetchHomepageRecomTabs()
                }
            }
        })
        mViewModel.fetchHomepageRecomTabs()
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.homepageRecomTabsResult.observe(viewLifecycleOwner) { pair ->
            pair.first.run {
                // A non-null second value marks the fetch as failed; the tabs on screen are left
                // as they are and a retry is armed.
                if (pair.second != null) {
                    shouldRetryTabs = true
                } else {
                    shouldRetryTabs = false
                    // After the rebuild, any anchor saved by switchSubPage is cleared and replayed
                    // on the pager 200 ms later.
                    inflateHomeTabs(pair.first ?: emptyList())
                    // once laid out, as the mall does
                    pendingAnchor?.let { pendingAnchor = null; mBinding.homeTabPager.postDelayed({ switchSubPage(it) }, 200L) }
                }
            }
        }
    }

    fun setUserInputEnabled(enabled: Boolean) {
        // Only stops swiping; title taps and switchSubPage still change pages through
        // setCurrentItem.
        mBinding.homeTabPager.isUserInputEnabled = enabled
    }

    fun checkRegisterRewardFloatingBallShow(registerReward: RegisterRewardUIData) {
        try {
            // Any exception from the recommend page is dropped, so the caller gets no sign of
            // failure.
            recommendFragmentIns.checkRegisterRewardFloatingBallShow(registerReward)
        } catch (exception: Exception) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun clearRegisterRewardFloatingBallShow() {
        try {
            recommendFragmentIns.clearRegisterRewardFloatingView()
        } catch (exception: Exception) {

        }
    }

    override fun notifyScrollToTop() {
        // Does nothing without a page context or when the current page is not an IHomepageTabPage.
        val pageContext = getPageContext() ?: return
        getMCurrentPage()?.notifyScrollToTop()
    }

    /**
     * Acts only once the binding exists, first loading is over and the adapter has been made; it
     * returns true on a switch, and every other path stores the anchor and returns false.
     */
    override fun switchSubPage(anchorBean: AnchorPageRoutingIntent): Boolean {
        val pageContext = getPageContext() ?: return false
        if (bindingHasInitialized && !mIsFirstLoading && mFragmentStateAdapter != null) {
            when (anchorBean.contractedPage) {
                // recommend tab
                MainPageContract.HOMEPAGE_RECOMMEND -> {
                    getRecommendPagePosition().takeIf { it > -1 }?.let {
                        try {
                            mBinding.homeTabPager.setCurrentItem(it)
                            // Refreshing the navigator and selecting the index directly highlights
                            // the target title at once, without waiting for the page callback.
                            mBinding.homeTabIndicator.navigator.notifyDataSetChanged()
                            mBinding.homeTabIndicator.navigator.onPageSelected(it)
                            return true
                        } catch (exception: Exception) {
                        }
                    }
                }
                // activities tab
                MainPageContract.HOMEPAGE_ACTIVITIES -> {
                    getActivitiesPagePosition().takeIf { it > -1 }?.let {
                        try {
                            mBinding.homeTabPager.setCurrentItem(it)
                            mBinding.homeTabIndicator.navigator.notifyDataSetChanged()
                            mBinding.homeTabIndicator.navigator.onPageSelected(it)
                            return true
                        } catch (exception: Exception) {
                        }
                    }
                }
                // ranking tab
                MainPageContract.HOMEPAGE_RANKING -> {
                    getRankingPagePosition().takeIf { it > -1 }?.let {
                        try {
                            mBinding.homeTabPager.setCurrentItem(it)
                            mBinding.homeTabIndicator.navigator.notifyDataSetChanged()
                            mBinding.homeTabIndicator.navigator.onPageSelected(it)
                            // For a ranking tab built as a container page, the anchor's extKey is
                            // passed on so the page can open a specific ranking inside it.
                            mFragmentList[it]
                                .takeIf { localFragment ->
                                    localFragment is HomepageTabContainerFragment
                                }?.let {
                                    (it as HomepageTabContainerFragment).trySwitchToRankingTab(anchorBean.extKey)
                                }
                            return true
                        } catch (exception: Exception) {
                        }
                    }
                }
            }
        }
        // Kept until the tabs are loaded (the observer of the tab result takes it).
        pendingAnchor = anchorBean
        return false
    }

    /** A link's anchor that came before the tabs. */
    private var pendingAnchor: AnchorPageRoutingIntent? = null

    /**
     * If the tabs are not ready yet, the anchor built here is replayed by the tab-result observer
     * once they load.
     */
    fun switchToRanking(targetRankingId: String? = null) {
        // targetRankingId is passed on as the extKey.
        switchSubPage(AnchorPageRoutingIntent(MainPageContract.HOMEPAGE_RANKING, targetRankingId))
    }
}
