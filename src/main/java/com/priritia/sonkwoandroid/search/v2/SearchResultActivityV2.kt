/*
 * Shows search results as swipeable tabs (games, point cards, peripherals, community) in a
 * ViewPager2, with a MagicIndicator strip kept in step with it. initParams reads the routing bean
 * from the intent, and initView then calls refreshSearchTabShow. That method builds tabList from
 * the allowed tab codes and the static mall config, and hands it to both the indicator adapter and
 * the fragment adapter. It then jumps to the tab the caller asked for. Each tab fragment is built
 * once by getResultTabPage and cached in a nullable field. The header shows the search hint word,
 * and tapping it goes back.
 */
package com.priritia.sonkwoandroid.search.v2

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.ext.dp
import com.obnotro.base.router.bean.SearchRoutingParamBean
import com.obnotro.base.work.config.AppStaticConfigManager
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildSecondaryIndicatorTitle
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.databinding.ActivitySearchResultV2Binding
import com.priritia.sonkwoandroid.search.fragment.SearchResultCommunityNewFragment
import com.priritia.sonkwoandroid.search.fragment.SearchResultRoundFragment
import com.priritia.sonkwoandroid.search.v2.page.SearchResultSkuTypedFragment
import com.priritia.utils.ObnotroBaseUICompatActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class SearchResultActivityV2 : ObnotroBaseUICompatActivity<SearchViewModel, ActivitySearchResultV2Binding>(
    R.layout.activity_search_result_v2
) {

    /**
     * Set in initParams; the tab factories, the developer and publisher checks and the header all
     * read it, so none of them may run before initParams.
     */
    private lateinit var searchRoutingInfo: SearchRoutingParamBean

    //游戏Fragment单例
    private var gameTabPageIns: SearchResultSkuTypedFragment? = null

    //周边Fragment单例
    private var roundTabPageIns: SearchResultRoundFragment? = null

    //社区Fragment单例
    private var clubTabPageIns: SearchResultCommunityNewFragment? = null

    //搜索结果tab配置, 会影响顺序和显示
    private val allResultTabs by lazy {
        //如果只搜索发行商或开发商, 只显示游戏
        if (searchWithDeveloper) {
            listOf(1)
        } else if (searchWithPublisher) {
            listOf(1)
        } else {
            // List order is display order: with no developer or publisher filter the strip reads
            // games, point cards, peripherals, community. Being lazy, the first read is cached;
            // read before initParams, both checks give false and the four-tab list would stick.
            listOf(1, 4, 2, 3)
        }

    }

    //点卡Fragment单例
    private var virtualTabPageIns: SearchResultSkuTypedFragment? = null

    // 1: 游戏, 2: 周边, 3: 社区, 4: 点卡
    private fun getResultTabPage(resultTabPage: Int): Fragment? =
        when (resultTabPage) {
            1 -> {
                // Reuses the cached game fragment if one exists. It passes on developer and
                // publisher ids, but allQueryParams only when the routed target was tab 1. For
                // example, with resultDstTab = 4 the game tab gets an empty list and the
                // point-card tab gets the filters.
                gameTabPageIns =
                    gameTabPageIns ?: SearchResultSkuTypedFragment.newInstance(
                        SearchRoutingParamBean(
                            keyword = searchRoutingInfo.keyword,
                            developerIds = searchRoutingInfo.developerIds,
                            publisherIds = searchRoutingInfo.publisherIds,
                            resultDstTab = 1,
                            allQueryParams = searchRoutingInfo.allQueryParams?.takeIf {
                                searchRoutingInfo.resultDstTab == 1
                            } ?: emptyList()
                        )
                    )
                gameTabPageIns
            }

            2 -> {
                // The peripheral page carries only the keyword, plus the query params when the
                // routed target was tab 2; developer and publisher ids are not passed on.
                roundTabPageIns = roundTabPageIns ?: SearchResultRoundFragment.newInstanceBySearchV2(
                    SearchRoutingParamBean(
                        keyword = searchRoutingInfo.keyword,
                        allQueryParams = searchRoutingInfo.allQueryParams?.takeIf {
                            searchRoutingInfo.resultDstTab == 2
                        } ?: emptyList()
                    )
                )
                roundTabPageIns
            }

            3 -> {
                // The community page is built from the keyword alone, so routed filters never
                // reach it.
                clubTabPageIns =
                    clubTabPageIns ?: SearchResultCommunityNewFragment.newInstance(searchRoutingInfo.keyword)
                clubTabPageIns
            }

            4 -> {
                // Point cards reuse the game fragment type, told apart only by resultDstTab = 4,
                // and get no developer or publisher ids.
                virtualTabPageIns = virtualTabPageIns
                    ?: SearchResultSkuTypedFragment.newInstance(
                        SearchRoutingParamBean(
                            keyword = searchRoutingInfo.keyword,
                            resultDstTab = 4,
                            allQueryParams = searchRoutingInfo.allQueryParams?.takeIf {
                                searchRoutingInfo.resultDstTab == 4
                            } ?: emptyList()
                        )
                    )
                virtualTabPageIns
            }

            else -> {
                // Unknown codes give null, and createFragment then puts a blank Fragment in that
                // slot.
                null
            }
        }

    /**
     * The isInitialized guard makes this false, not a crash, before initParams has run.
     */
    private val searchWithDeveloper: Boolean
        get() = ::searchRoutingInfo.isInitialized && !(searchRoutingInfo.developerIds.isNullOrEmpty())

    private val searchWithPublisher: Boolean
        get() = ::searchRoutingInfo.isInitialized && !(searchRoutingInfo.publisherIds.isNullOrEmpty())

    override val allowSavedInstanceState: Boolean get() = false

    /**
     * A missing extra, or one of another type, falls back to a default bean, so later reads of
     * searchRoutingInfo always find a value; the method always returns true.
     */
    override fun initParams(): Boolean {
        searchRoutingInfo =
            intent?.getSerializableExtra("key_search_params_info") as? SearchRoutingParamBean
                ?: SearchRoutingParamBean()
        return true
    }

    override fun initView() {
        // The pager does not save its own state, so its pages always come from
        // refreshSearchTabShow.
        uiBinding.vpSearchTabPager.isSaveEnabled = false
        refreshSearchTabShow()
    }

    override fun initData() {

    }

    /**
     * One list feeds both the indicator adapter and the pager adapter by size and index, so titles
     * and pages stay matched only while both read it unchanged.
     */
    private val tabList: MutableList<Int> by lazy {
        mutableListOf()
    }

    private var fragmentStateAdapter: FragmentStateAdapter? = null
    private fun refreshSearchTabShow() {
        tabList.clear()
        tabList.addAll(allResultTabs.filter {
            when (it) {
                // 按配置决定是否显示周边和点卡tab
                2 -> {
                    // Config flags can hide tabs 2 and 4; with both off, the full list [1, 4, 2,
                    // 3] becomes [1, 3].
                    AppStaticConfigManager.showPhysicalTabInMall
                }

                4 -> {
                    AppStaticConfigManager.showVirtualTabInMall
                }

                else -> {
                    true
                }
            }
        })

        // Ensures at least one page, so both adapters never report zero items.
        if (tabList.isEmpty()) {
            tabList.add(1)
        }

        uiBinding.indicatorSearchResultTab.navigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabList.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                    // An index past the list gives an empty title, not an exception.
                    val title = tabList.getOrNull(index)?.let { getResultTabName(it) } ?: ""

                    return context.buildSecondaryIndicatorTitle(textStr = title) {
                        setOnClickListener {
                            this@SearchResultActivityV2.onIndicatorClicked(index, it)
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator =
                    context.buildFixedIndicatorLine()
            }
        }

        // Each position is mapped through tabList to a tab code, so page 1 of [1, 4, 2, 3] is the
        // point-card fragment.
        fragmentStateAdapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return tabList.size
            }

            override fun createFragment(position: Int): Fragment {
                return getResultTabPage(tabList[position]) ?: Fragment()
            }

        }

        with(uiBinding.vpSearchTabPager) {
            if (adapter != null) {
                adapter = null
            }
            adapter = fragmentStateAdapter
            val tabsCount = tabList.size
            if (tabsCount > 0) {
                // A limit equal to the tab count keeps every tab page built and retained once
                // created; with four tabs the limit is 4.
                offscreenPageLimit = tabsCount
            }
            // Unregistering first means that running this method again does not attach the
            // callback twice.
            unregisterOnPageChangeCallback(pageChangedCallback)
            registerOnPageChangeCallback(pageChangedCallback)
        }

        // Turns the routed tab code into a page index. A code hidden by config gives -1 and the
        // pager stays on the first page; a found index is applied without animation.
        searchRoutingInfo.resultDstTab?.run {
            val dstPageIndex = tabList.indexOf(this)
            if (dstPageIndex >= 0 && dstPageIndex != uiBinding.vpSearchTabPager.currentItem) {
                uiBinding.vpSearchTabPager.setCurrentItem(dstPageIndex, false)
            }
        }

    }

    /**
     * Forwards every pager event to the indicator so its highlight follows swipes as well as taps.
     * As a property, it is already built by the time refreshSearchTabShow registers it.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            uiBinding.indicatorSearchResultTab.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            uiBinding.indicatorSearchResultTab.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            uiBinding.indicatorSearchResultTab.onPageScrollStateChanged(state)
        }
    }

    private fun onIndicatorClicked(itemIdx: Int, view: View?) {
        with(uiBinding) {
            // Tapping the tab already shown does nothing; other taps move the pager with
            // setCurrentItem's default smooth scroll.
            if (vpSearchTabPager.currentItem == itemIdx) {
                return@with
            }
            vpSearchTabPager.setCurrentItem(itemIdx)
        }
    }


    /**
     * Codes without a name give an empty title.
     */
    private fun getResultTabName(resultTabName: Int): String =
        when (resultTabName) {
            1 -> "游戏"
            2 -> "周边"
            3 -> "社区"
            4 -> "点卡"
            else -> ""
        }

    override fun initObserver() {

    }

    /**
     * Builds a back button and a search-box-like title showing searchHintWord, or empty when that
     * is null. Tapping the title calls onBackPressed, returning to the previous screen.
     */
    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        val titleView = AppCompatTextView(this@SearchResultActivityV2).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(matchWidth = true, heightPX = 34.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(1)
            text = ""
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            updatePaddings(null, null, 15.dp.toInt(), null, 5.dp.toInt())
            background = bgWithCorner(R.color.color_F7F7F7, 6.dp)
            text = with(searchRoutingInfo) {
                searchHintWord
            }.orEmpty()
            setOnClickListener {
                this@SearchResultActivityV2.onBackPressed()
            }
        }
        centerTitleWidget(HeaderWidgetView.ShowType.CUSTOM_VIEW, titleView)
        // The empty right widget only keeps the search text clear of the header's end; it takes no
        // tap.
        right_1_Widget(HeaderWidgetView.ShowType.TEXT, "")
        uiHeaderIns.findWidgetByName(UIHeaderView.WidgetName.RIGHT_1).setOnClickListener(null)
        uiHeaderIns.updateCenterWidgetXMatch()
    }
}
