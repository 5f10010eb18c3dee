/*
 * Hosts the home page's ranking tab. It asks RankingViewModelV2 for all rankings, then builds one
 * CommonRankingSkuListFragment per RankingUIData and shows them in a ViewPager2 with a
 * MagicIndicator tab strip above it. rankingDataList and rankingPageList are filled in the same
 * order, so any index from the pager, the adapter or the tab strip refers to the same ranking in
 * both lists. A tab requested before the data arrives is kept in anchorTabId and tried again once
 * the pages are built. The pager callback forwards scroll events to the tab strip and posts a
 * tracking event on each page selection.
 */
package com.priritia.sonkwoandroid.home.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildSecondaryIndicatorTitle
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.FragmentHomeRankingContainerBinding
import com.priritia.sonkwoandroid.home.IHomepageTabPage
import com.priritia.sonkwoandroid.home.ranking.IHomeRankingPage
import com.priritia.sonkwoandroid.home.ranking.RankingViewModelV2
import com.priritia.sonkwoandroid.home.ranking.v2.CommonRankingSkuListFragment
import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData
import com.priritia.sonkwoandroid.home.tab.HomepageTabUIData
import com.priritia.sonkwoandroid.kit.state.UIState
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class HomeRankingContainerFragment2 :
    BaseFragment<RankingViewModelV2, FragmentHomeRankingContainerBinding>(R.layout.fragment_home_ranking_container),
    IHomepageTabPage {

    companion object {
        fun newInstance(): HomeRankingContainerFragment2 {
            return HomeRankingContainerFragment2()
        }
    }

    private val rankingDataList: MutableList<RankingUIData> by lazy { mutableListOf() }
    private val rankingPageList: MutableList<CommonRankingSkuListFragment> by lazy { mutableListOf() }

    override val pageType: HomepageTabUIData.TabTypeEnum
        get() = HomepageTabUIData.TabTypeEnum.RANKING

    /**
     * Gives null before the binding exists or when the pager index is outside the list, for
     * example when the list is empty.
     */
    private val currentRanking: RankingUIData?
        get() = if (bindingHasInitialized) rankingDataList.getOrNull(mBinding.vpRankingPagesContainer.currentItem) else null

    val currentRankingPage: IHomeRankingPage?
        get() = if (bindingHasInitialized) rankingPageList.getOrNull(mBinding.vpRankingPagesContainer.currentItem) else null

    /**
     * Reads the pager directly and does not check bindingHasInitialized first.
     */
    val currentIsFirst: Boolean
        get() = mBinding.vpRankingPagesContainer.currentItem == 0

    /**
     * Holds a tab id that was requested while its ranking was not yet loaded. It is cleared after
     * a successful switch or when a delayed retry runs.
     */
    private var anchorTabId: String? = null
    private var mFragmentStateAdapter: FragmentStateAdapter? = null

    override fun initView() {
        mBinding.apply {
            llErrorView.visibility = View.GONE
            // The retry only re-requests the data, and the result comes back through the
            // allRankingsEvent observer.
            refreshBtn.setOnClickListener { mViewModel.getAllRankings() }
        }
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.allRankingsEvent.observe(viewLifecycleOwner) {
            when (it) {
                is UIState.OnBizLoading -> {
                    this.showLoadingDialog()
                }

                is UIState.OnBizFailed -> {
                    // On failure the error view is shown and any pages already built are left in
                    // place.
                    hideLoading(1.0)
                    mBinding.llErrorView.visibility = View.VISIBLE
                }

                is UIState.OnBizSuccess<*> -> {
                    if (getPageContext() == null) return@observe
                    mBinding.llErrorView.visibility = View.GONE

                    // The cast is unchecked. Data of another type becomes null and only hides
                    // loading. An empty list still goes through inflateRankingTabs, which clears
                    // every page.
                    val rankingList = (it.data as? List<RankingUIData>)
                    if (rankingList != null) {
                        if (rankingList.isEmpty()) {
                            hideLoading(1.0)
                        }
                        inflateRankingTabs(rankingList)
                    } else {
                        hideLoading(1.0)
                    }
                }
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getAllRankings()
    }

    override fun notifyScrollToTop() {
        if (getPageContext() == null) return
        // Ignored until the binding exists and the first load has finished.
        if (!bindingHasInitialized || mIsFirstLoading) {
            return
        }
        currentRankingPage?.notifyScrollToTop()
    }

    /**
     * When called with fromRetry, the anchor is dropped, so a retry that fails does not try again.
     * A blank or unknown id returns early, and when fromRetry is false the anchor is kept for the
     * next rebuild. For example, with tab ids [a, b, c] and target "c", the index is 2, the pager
     * moves to page 2 and the anchor is cleared.
     */
    fun trySwitchToRankingTab(targetTabId: String?, fromRetry: Boolean = false) {
        if (fromRetry) {
            anchorTabId = null
        } else {
            anchorTabId = targetTabId
        }
        if (!bindingHasInitialized) return
        val targetIndex = targetTabId?.takeIf { it.isNotBlank() }?.let { tabId ->
            rankingDataList.indexOfFirst { it.tabId == tabId }.takeIf { it >= 0 }
        } ?: return
        anchorTabId = null
        mBinding.vpRankingPagesContainer.setCurrentItem(targetIndex)
        mFragmentStateAdapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilds both lists together, with new fragment instances, so index i means the same ranking
     * in each list.
     */
    private fun inflateRankingTabs(rankingList: List<RankingUIData>) {
        rankingDataList.clear()
        rankingPageList.clear()
        rankingList.forEach {
            rankingDataList.add(it)
            rankingPageList.add(CommonRankingSkuListFragment.newInstance(it))
        }

        refreshPageShow()

        val tabId = anchorTabId
        if (tabId != null) {
            // Runs 200 ms after the new adapter is installed. It passes fromRetry = true so the
            // anchor is consumed even if the id is not found.
            mBinding.vpRankingPagesContainer.postDelayed({ trySwitchToRankingTab(tabId, true) }, 200)
        }
    }

    private fun refreshPageShow() {
        val context = getPageContext() ?: return

        if (mBinding.vpRankingPagesContainer.adapter != null) {
            mBinding.vpRankingPagesContainer.adapter = null
        }

        val fragmentAdapter = object : FragmentStateAdapter(
            childFragmentManager,
            lifecycle
        ) {
            override fun getItemCount(): Int {
                return rankingDataList.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the fragment already built for this position in rankingPageList.
                return rankingPageList[position]
            }
        }
        mFragmentStateAdapter = fragmentAdapter
        mBinding.vpRankingPagesContainer.apply {
            adapter = mFragmentStateAdapter
            // Keeps every page alive by setting the limit to the page count. An empty list is
            // skipped because ViewPager2 rejects a limit of 0.
            rankingDataList.size.takeIf { it > 0 }?.let {
                offscreenPageLimit = it
            }
            // Unregistering first stops repeated refreshes from adding the same callback more than
            // once.
            unregisterOnPageChangeCallback(pageChangedCallback)
            registerOnPageChangeCallback(pageChangedCallback)
        }

        mBinding.rankingTabsContainer.apply {
            navigator = CommonNavigator(context).apply {
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return rankingDataList.size
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        // Uses getOrNull, so an index past the list end gets an empty title.
                        return context.buildSecondaryIndicatorTitle(
                            textStr = rankingDataList.getOrNull(index)?.tabName.orEmpty()
                        ) {
                            setOnClickListener { view ->
                                onIndicatorClicked(index, view)
                            }
                        }
                    }

                    override fun getIndicator(context: Context): IPagerIndicator? {
                        return context.buildFixedIndicatorLine()
                    }
                }
            }
        }
    }

    /**
     * Moves the pager only when the target is a different page. The tab strip is then updated by
     * pageChangedCallback.
     */
    internal fun onIndicatorClicked(targetIndex: Int, view: View) {
        mBinding.vpRankingPagesContainer.apply {
            if (currentItem != targetIndex) {
                currentItem = targetIndex
            }
        }
    }

    /**
     * Forwards all three ViewPager2 events to the tab strip so that its indicator follows swipes
     * as well as taps.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            mBinding.rankingTabsContainer.onPageScrolled(position, positionOffset, positionOffsetPixels)

        }

        override fun onPageSelected(position: Int) {
            // Uses the pager's current item to find the name. An empty string is sent when no
            // ranking matches.
            currentRanking?.tabName.orEmpty().let {
                Tracker.postTrackTryDirectly(
                    "in_lita_click",
                    mapOf(
                        "page_name" to "in",
                        "pa01" to it
                    )
                )
            }
            mBinding.rankingTabsContainer.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            mBinding.rankingTabsContainer.onPageScrollStateChanged(state)
        }
    }
}
