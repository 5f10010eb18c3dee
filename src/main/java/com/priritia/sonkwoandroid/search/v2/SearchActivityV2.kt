/*
 * Builds a search screen whose header holds a back icon, a text input and a search button, and
 * whose body shows banner slots, search history, keyword suggestions and a pager of ranking tabs.
 * Data moves from the view model's fetch calls into LiveData observers, which either fill the
 * header sections or rebuild the ranking tabs. Pull-to-refresh asks for the rankings and the
 * banner slot again. Input and header-section actions all arrive through one callback object, and
 * every search ends in onSearchAction, which saves history and routes to the result page. If the
 * input view is built before initParams, its hint falls back to the default string.
 */
package com.priritia.sonkwoandroid.search.v2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.SearchRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.toSearchResultPage
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.appCompatImageView
import com.obnotro.common.widget.dsl.appCompatTextView
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildSecondaryIndicatorTitle
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.priritia.sonkwoandroid.search.bean.SearchPageBannerSlotUIData
import com.priritia.sonkwoandroid.search.bean.SearchWordUIData
import com.priritia.sonkwoandroid.search.v2.page.SearchRankingTabFragment
import com.priritia.databinding.SearchActivityV2ViewBinding
import com.priritia.utils.ObnotroBaseUICompatActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class SearchActivityV2: ObnotroBaseUICompatActivity<SearchViewModel,SearchActivityV2ViewBinding>(R.layout.activity_search_v2),
    ISearchPage {
    override val allowSavedInstanceState = false

    private lateinit var searchRoutingInfo: SearchRoutingParamBean
    /**
     * Holds the tab data that the indicator adapter reads. It is cleared and refilled together
     * with rankingPageList, in the same order, so index i in both lists refers to the same
     * ranking.
     */
    val rankingDataList by lazy {
        mutableListOf<RankingUIData>()
    }
    private val rankingPageList by lazy {
        mutableListOf<SearchRankingTabFragment>()
    }
    /**
     * A new adapter is assigned on every ranking refresh.
     */
    private var fragmentStateAdapter: FragmentStateAdapter? = null


    private val hasRankingView: Boolean
        get() = false

    /**
     * Shows or hides the tab indicator and the pager together. When hiding, it also detaches the
     * navigator and the adapter, so tabs from an earlier load are not left bound.
     */
    private fun setHasRankingView(value: Boolean) {
        uiBinding.indicatorSearchRanks.visibility = if(value) View.VISIBLE else View.GONE
        uiBinding.vpSearchRankTabPager.visibility = if(value) View.VISIBLE else View.GONE
        if(value.not()) {
            uiBinding.indicatorSearchRanks.navigator = null
            uiBinding.vpSearchRankTabPager.adapter = null
        }
    }

    /**
     * Returns null when the list is empty or the current position has no page. The refresh
     * listener then falls back to a page-level rankings fetch.
     */
    private fun getCurrentRankingTabPageIns(): ISearchPage.RankingTabPage? = rankingPageList.getOrNull(uiBinding.vpSearchRankTabPager.currentItem)

    /**
     * 输入框展示的搜索词
     */
    private fun getSrcSearchHintWord(): String? {
        if (!::searchRoutingInfo.isInitialized) {
            return null
        }
        // A whitespace-only hint counts as no hint. Callers then use the default prompt, or, in
        // handleSearchBtnClicked, stop.
        return searchRoutingInfo.searchHintWord?.takeIf {
            it.isBlank().not()
        }
    }

    private val keyboardVisible: Boolean
        get() = false

    private lateinit var keywordView: SimpleInputView
    /**
     * Created once, on first access. The header and the callbacks both go through this getter, so
     * they share a single instance.
     */
    private fun getSearchInputView(): SimpleInputView {
        if (!::keywordView.isInitialized) {
            keywordView = SimpleInputView(this).apply {
                layoutParams = FrameParams(matchWidth = true, heightPX = 34.dp.toInt())
                inputTextSizePx = 13.dp.toInt()
                inflate(
                    InputViewParams.createBySimpleSearchInput(
                        resources,
                        getSrcSearchHintWord() ?: resources.getString(R.string.please_input_work),
                        callback = uiCallback
                    )
                )
            }
        }
        return keywordView
    }

    /**
     * Showing needs a live page context. Hiding is skipped unless the input has focus, so hide
     * requests from scrolling, page changes and onPause leave an unfocused field alone.
     */
    private fun setKeyboardVisible(value: Boolean) {
        if(value && getPageContext() == null) {
            return
        }

        if(value.not() && getSearchInputView().hasInputFocus.not()) {
            return
        }

        getSearchInputView().keyboardVisible = value
    }

    /**
     * Backed directly by the panel's visibility, so there is no separate flag to keep in sync.
     */
    private var searchWordCompletionShow: Boolean
    get() {
        return uiBinding.searchWordCompletionShow.visibility == View.VISIBLE
    }
    set(value) {
        uiBinding.searchWordCompletionShow.visibility = if(value) View.VISIBLE else View.GONE
    }


    override fun UIHeaderBuilder.buildHeader() {
        left_1_Widget(
            HeaderWidgetView.ShowType.CUSTOM_VIEW,
            ctx.appCompatImageView(
                params = FrameParams(
                    matchWidth = true,
                    matchHeight = true
                )
            ) {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                // If the drawable cannot be loaded, the image is cleared explicitly.
                resources.getCompatDrawable(R.drawable.bsc_ic_back_black_18)?.let {
                    setImageDrawable(it)
                }?:setImageDrawable(null)
            }
        )
        centerTitleWidget(HeaderWidgetView.ShowType.CUSTOM_VIEW, getSearchInputView())
        right_1_Widget(
            HeaderWidgetView.ShowType.CUSTOM_VIEW,
            ctx.appCompatTextView(
                params = FrameParams(
                    matchHeight = true,
                    widthPX = 63.dp.toInt()
                )
            ){
                includeFontPadding = false
                gravity = GravityCompat.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                text = "\u641c\u7d22"
                updatePaddings(end = 15.dp.toInt())
                // This second gravity assignment replaces the one above. The label sits at the end
                // edge, vertically centred, beside the 15dp end padding.
                gravity = GravityCompat.END or Gravity.CENTER_VERTICAL
                setOnClickListener {
                    handleSearchBtnClicked()
                }
            }
        )
        uiHeaderIns.updateCenterWidgetXMatch()
    }

    override fun initParams(): Boolean {
        // A missing or wrongly typed extra yields a default bean, so searchRoutingInfo is always
        // initialised once this returns.
        searchRoutingInfo = (intent?.getSerializableExtra("key_search_params_info") as? SearchRoutingParamBean) ?: SearchRoutingParamBean()
        return true
    }

    override fun initView() {

        // The pager keeps no saved state. Its pages are rebuilt from fresh ranking data on each
        // load.
        uiBinding.vpSearchRankTabPager.isSaveEnabled = false
        uiBinding.searchPageRefresh.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            setEnableFooterFollowWhenNoMoreData(false)
            setOnRefreshListener {
                // When a ranking tab is showing, the refresh goes to that tab. Only when there is
                // no tab does the view model fetch the whole rankings list. The banner slot is
                // fetched again in both cases.
                getCurrentRankingTabPageIns()?.receiveSearchPageRefreshAction() ?: viewModel.fetchSearchPageRankings()
                viewModel.fetchSearchRecomSlot()
            }
        }

        // Any collapse of the app bar, meaning any offset other than 0, hides the keyboard.
        uiBinding.appBarSearch.addOnOffsetChangedListener { _, verticalOffset ->
            if(verticalOffset != 0) {
                setKeyboardVisible(false)
            }
        }

        // The keyboard is requested 300 ms later. setKeyboardVisible drops the request if the page
        // context is gone by then.
        postUIThread(300) {
            setKeyboardVisible(true)
        }

    }

    override fun initObserver() {
        // These observers ignore the emitted value and read the current searchBizData, so the view
        // model must update that object before firing the event.
        viewModel.onSearchRecomSlotFound.observe(this) {
            uiBinding.layoutSearchPageHeader.inflateBannerSlot(viewModel.searchBizData, uiCallback)
        }
        viewModel.onSearchHistoryFound.observe(this) {
            uiBinding.layoutSearchPageHeader.inflateHistoryShow(viewModel.searchBizData, uiCallback)
        }
        viewModel.onSearchRankingFound.observe(this) {
            // On success the refresh spinner is finished unconditionally. On failure,
            // finishPullRefresh ends it only if a refresh is actually running.
            uiBinding.searchPageRefresh.finishRefresh()
            refreshRankingTabShow()
        }
        viewModel.onSearchRankingFailed.observe(this) {
            finishPullRefresh()
        }

        // The event destructures into the typed keyword and its suggestion list.
        viewModel.searchWordCompleteEvent.observe(this) { (keyword, suggestions) ->
            inflateSearchWordCompletionShow(keyword, suggestions)
        }


    }

    /**
     * Initial load of all three sections. The rankings result drives refreshRankingTabShow.
     */
    override fun initData() {
        viewModel.fetchSearchRecomSlot()
        viewModel.fetchSearchHistory()
        viewModel.fetchSearchPageRankings()
    }

    override fun onPause() {
        super.onPause()
        setKeyboardVisible(false)
    }

    override fun finishPullRefresh() {
        when(uiBinding.searchPageRefresh.state) {
            RefreshState.Refreshing -> {
                uiBinding.searchPageRefresh.finishRefresh()
            }
            else->{}
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Rebuilds both lists, the indicator navigator and the pager adapter from searchBizData. With
     * no page context it returns before clearing anything. An empty ranking list hides the section
     * before any adapter is built. Example: three rankings produce three titles, three fragments
     * and an offscreenPageLimit of 3, so all pages stay alive.
     */
    private fun refreshRankingTabShow() {

        val pageContext = getPageContext()?:return

        rankingDataList.clear()
        rankingPageList.clear()
        val rankingDatas = viewModel.searchBizData.searchRankingList
        if(rankingDatas.isEmpty()) {
            setHasRankingView(false)
            return
        }
        rankingDatas.forEach {
            rankingDataList.add(it)
            rankingPageList.add(SearchRankingTabFragment.newInstance(it))
        }
        setHasRankingView(true)

        uiBinding.indicatorSearchRanks.apply {

            val commonNav = CommonNavigator(pageContext).apply {
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return rankingDataList.size
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                        // A missing entry gets an empty title rather than failing.
                        val txt = rankingDataList.getOrNull(index)?.tabName ?: ""
                        return context.buildSecondaryIndicatorTitle(textStr = txt){
                            this.setOnClickListener {
                                trackRankingTabClickEvent(tabName = rankingDataList.getOrNull(index)?.tabName ?: "")
                                onIndicatorClicked(index, it)
                            }
                        }
                    }

                    override fun getIndicator(context: Context): IPagerIndicator? {
                        return context.buildFixedIndicatorLine()
                    }

                }
            }
            navigator = commonNav
        }

        fragmentStateAdapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return rankingPageList.size
            }

            override fun createFragment(position: Int): Fragment {
                // Hands back the fragment prebuilt for this position. If the cast fails, an empty
                // Fragment is used instead.
                return rankingPageList[position] as? Fragment ?: Fragment()
            }

        }

        val vp = uiBinding.vpSearchRankTabPager

        // The old adapter is detached before the new one is attached.
        if(vp.adapter != null) {
            vp.adapter = null
        }

        vp.adapter = fragmentStateAdapter

        // The limit equals the page count, so no tab is recreated while swiping. A count of 0
        // leaves the limit unchanged.
        rankingPageList.size.takeIf {
            it > 0
        }?.let {
            vp.offscreenPageLimit = it
        }

        vp.apply {
            // Unregistering first keeps repeated refreshes from stacking duplicate callbacks on
            // the same pager.
            unregisterOnPageChangeCallback(pageChangedCallback)
            registerOnPageChangeCallback(pageChangedCallback)
        }
    }

    /**
     * Does nothing when the tab is already current. Otherwise the pager moves, and
     * pageChangedCallback syncs the indicator.
     */
    fun onIndicatorClicked(targetIndex: Int, view: View) {
        if (uiBinding.vpSearchRankTabPager.currentItem != targetIndex) {
            uiBinding.vpSearchRankTabPager.setCurrentItem(targetIndex)
        }
    }

    /**
     * Forwards every pager event to the indicator so its highlight follows swipes. Selecting a
     * page also hides the keyboard.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback(){
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            uiBinding.indicatorSearchRanks.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            setKeyboardVisible(false)
            uiBinding.indicatorSearchRanks.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            uiBinding.indicatorSearchRanks.onPageScrollStateChanged(state)
        }

    }


    /**
     * A blank keyword hides the suggestion panel without changing its contents. Any other keyword
     * shows the panel and rebinds it, even when resultList is empty.
     */
    private fun inflateSearchWordCompletionShow(givenKeyword: String, resultList: List<SearchWordUIData>) {

        if(givenKeyword.isBlank()) {
            searchWordCompletionShow = false
            return
        }

        searchWordCompletionShow = true
        uiBinding.searchWordCompletionShow.inflate(resultList, uiCallback)
    }


    private fun handleSearchBtnClicked() {
        // Typed text comes first, then the routed hint word. If there is neither, the click does
        // nothing. Example: empty input with the hint "abc" searches "abc". Input of only spaces
        // passes this check and is rejected later, in onSearchAction.
        val searchWord = getSearchInputView().getInputText().takeIf {
            it.isNullOrEmpty().not()
        } ?: getSrcSearchHintWord() ?: return

        tracSearchClickedEvent(
            src = searchRoutingInfo.searchSrcScene,
            keyword = searchWord
        )
        setKeyboardVisible(false)
        onSearchAction(SearchWordUIData.createBySimpleSearch(searchWord))
    }

    private fun onSearchAction(data: SearchWordUIData) {
        // A blank word stops here, before history is saved or any navigation happens.
        val searchContent = (if(data.searchWord.isBlank()) null else data.searchWord) ?: return
        viewModel.saveSearchHistory(searchContent)
        toSearchResultPage(
            searchWord = searchContent,
            developerId = data.developerId.takeIf { data.isDeveloper },
            publisherId = data.publisherId.takeIf { data.isPublisher },
            dstTab = searchRoutingInfo.resultDstTab ?: 1
        )
    }

    private val uiCallback = object : SearchUICallback {
        override fun onTimerBtnClicked(timerLink: String, view: SimpleInputView) {
            super.onTimerBtnClicked(timerLink, view)
        }

        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            // The activity is returned as lifecycle owner only while a page context exists;
            // otherwise the result is null.
            return this@SearchActivityV2.takeIf {
                getPageContext() != null
            }
        }

        override fun getInputtingSearchWord() = getSearchInputView().getInputText()

        override fun onIMEAction(trimmedStr: String, inputView: SimpleInputView): Boolean {
            // The keyboard action runs the same path as the search button, then the default
            // handling.
            handleSearchBtnClicked()
            return super.onIMEAction(trimmedStr, inputView)
        }

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            viewModel.handleOnSearchWordInputting(trimmedStr)
        }

        override fun onSearchWordCompletionItemClicked(item: SearchWordUIData) {
            onSearchAction(data = item)
        }

        override fun onSearchPageBannerSlotItemClicked(bannerItem: SearchPageBannerSlotUIData.BannerItem) {

            trackSearchSlotClickEvent(
                src = searchRoutingInfo.searchSrcScene,
                data = bannerItem
            )


            // Banner clicks are tracked first, then routed by the slot's link.
            this@SearchActivityV2.routing(bannerItem.slotLink)
        }

        override fun onHistoryItemClick(searchContent: String) {

            trackSearchHistoryClickEvent(
                src = searchRoutingInfo.searchSrcScene,
                searchHistoryContent = searchContent
            )


            // History clicks are tracked, then converted into a search item and sent through the
            // common search path.
            onSearchAction(SearchWordUIData.mapFromSearchHistoryClick(searchContent))
        }

        override fun onDeleteHistoryClick() {
            // Clears both the model's data and the displayed history, so the two do not diverge.
            viewModel.searchBizData.clearSearchWord()
            uiBinding.layoutSearchPageHeader.clearSearchHistory()
        }
    }
}
