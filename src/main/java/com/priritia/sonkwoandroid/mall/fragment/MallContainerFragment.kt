/*
 * Hosts the mall section for one sku type: a ViewPager2 of tab pages with a title indicator, a
 * horizontal row of filter tags, one dropdown container shared by the sort list and the tag
 * panels, and a bottom popup of filter options with a price range bar. initView reads the sku
 * type, builds tabs and pages, asks the view model for tags, builds the popup and applies the
 * recommended sort. View model results reach the tag row and the popup list through the observers
 * in createObserve. Sort choices, tag selections, selected filter pairs and the price range live
 * in fields that the dropdown, the popup and the page callback all read and write. Most selection
 * changes end in loadSkus, which posts a SelectConfirmBean on the default EventBus instead of
 * loading anything here.
 */
package com.priritia.sonkwoandroid.mall.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildSecondaryIndicatorTitle
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.FragmentMallGameContainerBinding
import com.priritia.sonkwoandroid.home.bean.HomePagerTabPosBean
import com.priritia.sonkwoandroid.kit.SeekBarPressure
import com.priritia.sonkwoandroid.kit.SimpleAnimatedCollapseContainer
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.params.MallListParam
import com.priritia.sonkwoandroid.mall.adapter.GameSelectorTagAdapter
import com.priritia.sonkwoandroid.mall.adapter.MallSelectAdapter
import com.priritia.sonkwoandroid.mall.bean.ConfigStatus
import com.priritia.sonkwoandroid.mall.bean.SelectConfirmBean
import com.priritia.sonkwoandroid.mall.bean.TagBean
import com.priritia.sonkwoandroid.mall.bean.TagConfig
import com.priritia.sonkwoandroid.mall.kit.GameTypeSelectSortingView
import com.priritia.sonkwoandroid.mall.kit.MallSelectSortingView
import com.priritia.sonkwoandroid.mall.model.ObnotroMallCommonModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

/**
 * com.priritia.sonkwoandroid.mall.fragment.MallContainerFragment
 * 商城板块容器
 */
class MallContainerFragment:
    BaseVMBFragment<ObnotroMallCommonModel,FragmentMallGameContainerBinding>(R.layout.fragment_mall_game_container),
    View.OnClickListener {

    /**
     * Page fragments, built ahead of time by inflateMallTabs and handed out unchanged by the pager
     * adapter's createFragment.
     */
    private val mFragmentList = arrayListOf<Fragment>()
    /**
     * Rebuilt by every refreshPageShow call; the old instance is detached from the pager first.
     */
    private lateinit var mFragmentStateAdapter: FragmentStateAdapter
    companion object{
        private const val KEY_SKU_TYPE = "key_sku_type"
        /**
         * Stores the sku type as its type string under KEY_SKU_TYPE; initView parses it back and
         * uses GAME when the argument is missing.
         */
        fun newInstance(skuType: SkuTypeOption): MallContainerFragment {
            return MallContainerFragment().apply {
                arguments = bundleOf(
                    KEY_SKU_TYPE to skuType.type,
                )
            }
        }
    }

    /**
     * Indicator title views in the order the navigator builds them; cleared on each rebuild, and
     * onPageSelected reads the title text from this list by page position.
     */
    internal val sortingByViews: MutableList<TextView> by lazy { mutableListOf<TextView>() }

    // region 分类相关
    private val tabNameList = mutableListOf<String>()

    /**
     * Set at the start of initView; inflateMallTabs, onClick and the tracking code all read it, so
     * nothing that uses it may run before initView.
     */
    private lateinit var skuType: SkuTypeOption
    //endregion

    internal var clickedTagPos = -1

    /**
     * Adapter for the horizontal tag row; its data comes from the tagResult observer, and
     * setPriceRange and the dropdown listener look up tags in it by tagType.
     */
    internal val configAdapter: GameSelectorTagAdapter by lazy { GameSelectorTagAdapter() }

    /**
     * 收起展开的筛选菜单
     */
    fun checkNeedCloseSelectorDialog() {
        // Both calls act on the same selectSortingOptionWrapper, so the first one already closes
        // whatever dropdown is open and the second only dismisses it again.
        setSelectGameTypeDialogShowing(false)
        setSelectSortingOptionDialogShowing(false)
    }

    /**
     * Both checks read selectSortingOptionWrapper.isContentShowing(), so this is true whenever the
     * shared container shows any content, whether the sort list or a tag panel.
     */
    private fun isNowShowDialog(): Boolean {
        return isSelectSortingOptionDialogShowing() || isSelectGameTypeDialogShowing()
    }

    /**
     * The order matters: skuType must be parsed before inflateMallTabs reads it, and
     * initFilterOptionsLayout must create mPopupWindow before a click on tvSelect can show it.
     */
    override fun initView() {

        //region 获取新的分类
        skuType = arguments?.getString(KEY_SKU_TYPE)?.let { type ->
            SkuTypeOption.parseType(type)
        } ?: SkuTypeOption.GAME
        //endregion

        inflateMallTabs()

        // Both clicks go to onClick, which tells the two views apart by identity.
        mBinding.tvSelect.setOnClickListener(this)
        mBinding.tvSelectSortingOption.setOnClickListener(this)

        // Loads tags only when the tag row is still empty; the result comes back through the
        // tagResult observer.
        getTagInfo()

        initFilterOptionsLayout()

        // 设置默认的排序为推荐排序
        if (currentSortingType != SortingOption.RECOMMEND_SORT) {
            // currentSortingType starts as UNKNOWN, so on first creation this always runs, which
            // labels the sort button and posts the first loadSkus.
            setCurrentSortingType(SortingOption.RECOMMEND_SORT)
        }
    }

    /**
     * Skips the request when configAdapter already has data, so repeated calls do not refetch
     * tags.
     */
    fun getTagInfo() {
        if (configAdapter.data.isEmpty()) {
            mViewModel.getTagInfo()
        }
    }

    override fun onClick(v: View?) {
        // This when has no else, so it must list every SkuTypeOption value; adding a value stops
        // compilation here until it gets a page name. LUCKY_BAG and VIRTUAL report the same page
        // name as GAME.
        val name = when(skuType) {
            SkuTypeOption.GAME -> "st_ga"
            SkuTypeOption.LUCKY_BAG -> "st_ga"
            SkuTypeOption.VIRTUAL -> "st_ga"
            SkuTypeOption.ROUND -> "st_ph"
        }
        when(v) {
            mBinding.tvSelect -> {
                Tracker.postTrackTryDirectly("st_se_click", mapOf("page_name" to name))
                // Shows the filter popup at the bottom of the activity window and dims the window
                // to half alpha; the popup's dismiss listener puts the alpha back to 1.
                mPopupWindow.showAtLocation(activity?.window?.decorView, Gravity.BOTTOM, 0, 0)
                backgroundAlpha(0.5f)
                getSelectorDialogData()
            }
            mBinding.tvSelectSortingOption -> {
                // Sets selectType to RECOMMEND_SORT, for which getNowShowView returns null, so a
                // tag dropdown's loadData branch cannot match while the sort list is open.
                selectType = ConfigStatus.RECOMMEND_SORT
                // Toggles the shared dropdown: a first tap opens the sort list, and a second tap
                // while any content is showing closes it.
                setSelectSortingOptionDialogShowing(!isSelectSortingOptionDialogShowing())
            }
        }
    }

    private fun getSelectorDialogData() {

        // Fetches filter options only while the popup list is empty; GAME and ROUND have their own
        // requests, and other sku types request nothing.
        if (selectDialogAdapter.data.isEmpty()) {
            when(skuType) {
                SkuTypeOption.GAME -> mViewModel.getGameFilterOptionData()
                SkuTypeOption.ROUND -> mViewModel.getRoundFilterOptionData()
                else -> {}
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        // Drives the popup's loading and failure views and fills its list; the getters return null
        // until mPopupView exists, so early events only skip the view updates.
        mViewModel.filterOptionDataEvent.observe(viewLifecycleOwner) {
            when(it) {
                is UIState.OnBizLoading -> {
                    getFilterLayoutDataLoadingView()?.visibility = View.VISIBLE
                }
                is UIState.OnBizSuccess<*> -> {
                    getFilterLayoutDataLoadingView()?.visibility = View.GONE
                    getFilterLayoutDataFailedView()?.visibility = View.GONE

                    (it.data as? List<TagBean>)?.let {list ->
                        selectDialogAdapter.setList(list)
                    }
                }
                is UIState.OnBizFailed -> {
                    getFilterLayoutDataLoadingView()?.visibility = View.GONE
                    getFilterLayoutDataFailedView()?.visibility = View.VISIBLE
                }
            }
        }
        // Replaces the whole tag row with the new tag list.
        mViewModel.tagResult.observe(viewLifecycleOwner) {
            configAdapter.setList(it)
        }
    }

    /**
     * Tab names double as the page argument passed to each fragment and as the indicator titles.
     * GAME gets four tabs and ROUND three; other sku types get no tabs and no pages. Both lists
     * are cleared first so a second call does not append duplicates.
     */
    private fun inflateMallTabs() {
        tabNameList.clear()
        mFragmentList.clear()
        when(skuType) {
            SkuTypeOption.GAME -> {
                tabNameList.addAll(arrayListOf("全部", "折扣", "新品", "预售"))
                tabNameList.mapTo(mFragmentList) {
                    MallGameFragment.newInstance(
                        SkuTypeOption.GAME,
                        it,
                    )
                }
            }
            SkuTypeOption.ROUND -> {
                tabNameList.addAll(arrayListOf("全部", "折扣", "新品"))
                tabNameList.mapTo(mFragmentList) {
                    MallRoundFragment.newInstance(
                        it
                    )
                }
            }
            else -> {}

        }

        // Rebuilds the pager, tag row and indicator from the lists just filled.
        refreshPageShow()
    }

    /**
     * Returns without building anything when getPageContext() yields null.
     */
    private fun refreshPageShow() {
        val ctx = this.getPageContext() ?: return

        val viewpager2 = mBinding.viewpager2
        // Detaches the current adapter before a new FragmentStateAdapter is created over the same
        // childFragmentManager.
        if(viewpager2.adapter != null) {
            viewpager2.adapter = null
        }

        mFragmentStateAdapter = object :
            FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = mFragmentList.size

            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }

        mBinding.apply {
            // Only GAME shows the tag row and wires the tag click handling; for other sku types
            // the row keeps its layout visibility.
            if(skuType == SkuTypeOption.GAME) {
                tagRecyclerview.visibility = View.VISIBLE
                tagRecyclerview.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

                configAdapter.apply{
                    // A tap either closes an open dropdown or toggles the tag and opens the
                    // matching panel. For example, tapping an unchecked tag while the sort list is
                    // open only closes the list, and the next tap checks the tag and opens its
                    // panel.
                    setOnItemClickListener { adaper, view, position ->
                        // 有展开的菜单且点击的标签未选中时，仅收起菜单
                        if(isNowShowDialog() && !configAdapter.getItem(position).isCheck) {
                            checkNeedCloseSelectorDialog()
                            return@setOnItemClickListener
                        }

                        // Reached only when no dropdown is open or the tapped tag is already
                        // checked.
                        clickedTagPos = position

                        val isCheck = getItem(position).isCheck
                        getItem(position).isCheck = !isCheck

                        notifyItemChanged(position)

                        // selectType tells getNowShowView which panel to build and tells the
                        // dismiss listener which tracking branch to run.
                        selectType = getItem(position).tagType
                        when(getItem(position).tagType) {
                            ConfigStatus.GAME_TYPE -> {
                                // gameTypeView and commonTagView are lazy and inflate from these
                                // lists only once, so the lists are filled on the first tap only
                                // and must be filled before the toggle below first creates the
                                // view.
                                if (gameTypeList.isEmpty()) {
                                    gameTypeList += getItem(position).tagConfigs.orEmpty().toMutableList()
                                }
                            }
                            ConfigStatus.NUMBER_OF_PLAYERS -> {
                                if (playerNumList.isEmpty()) {
                                    playerNumList += getItem(position).tagConfigs.orEmpty().toMutableList()
                                }
                            }
                            ConfigStatus.PROMOTIONAL_ACTIVITIES -> {
                                // getActivityTagView builds a new view on every open, so the
                                // activity list is refilled each time from the tapped tag.
                                activityList.clear()
                                activityList += getItem(position).tagConfigs.orEmpty().toMutableList()
                            }
                            else -> {}
                        }

                        // The toggle uses the shared container state, so a tap while the panel is
                        // showing closes it.
                        setSelectGameTypeDialogShowing(!isSelectGameTypeDialogShowing())
                    }
                }

                tagRecyclerview.adapter = configAdapter
            }

            viewpager2.adapter = mFragmentStateAdapter
            // Keeps every page alive off screen; for GAME that is all four pages.
            viewpager2.offscreenPageLimit = mFragmentList.size

            viewpager2.apply {
                // Unregistering first keeps repeated refreshPageShow calls from leaving the
                // callback registered twice.
                unregisterOnPageChangeCallback(pageChangedCallback)
                registerOnPageChangeCallback(pageChangedCallback)
            }

            sortingByViews.clear()
            // A new navigator replaces the old one, and sortingByViews is refilled as it builds
            // each title.
            rankingTabsContainer.navigator = CommonNavigator(ctx)
                .apply {
                    adapter = object: CommonNavigatorAdapter() {
                        override fun getCount(): Int = tabNameList.size

                        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                            // A missing index gets an empty title instead of throwing.
                            return context.buildSecondaryIndicatorTitle(
                                textStr = tabNameList.getOrNull(index)?:"",
                            ) {
                                sortingByViews.add(this)
                                // Title clicks go through onIndicatorClicked, which ignores clicks
                                // on the current page.
                                setOnClickListener { onIndicatorClicked(index, this) }
                            }
                        }

                        override fun getIndicator(context: Context): IPagerIndicator {
                            return context.buildFixedIndicatorLine()
                        }
                    }
                }
        }
    }

    /**
     * Posts one click event per known tab name and sku type; names outside these branches and sku
     * types other than GAME and ROUND post nothing.
     */
    private fun tracker(str: String) {

        when(skuType) {
            SkuTypeOption.GAME -> {
                when(str) {
                    "全部" -> {
                        Tracker.postTrackTryDirectly("st_gato_click", mapOf("page_name" to "st"))
                    }
                    "折扣" -> {
                        Tracker.postTrackTryDirectly("st_gadi_click",mapOf("page_name" to "st"))
                    }
                    "新品" -> {
                        Tracker.postTrackTryDirectly("st_gane_click", mapOf("page_name" to "st"))
                    }
                    "预售" -> {
                        Tracker.postTrackTryDirectly("st_gapr_click", mapOf("page_name" to "st"))
                    }
                }
            }
            SkuTypeOption.ROUND -> {
                when(str) {
                    "全部" -> {
                        Tracker.postTrackTryDirectly("st_phto_click", mapOf("page_name" to "st"))
                    }
                    "折扣" -> {
                        Tracker.postTrackTryDirectly("st_phne_click", mapOf("page_name" to "st"))
                    }
                    "新品" -> {
                        Tracker.postTrackTryDirectly("st_phdi_click", mapOf("page_name" to "st"))
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * setCurrentItem makes the ViewPager2 call pageChangedCallback.onPageSelected, which updates
     * the sort label and reloads the list.
     */
    internal fun onIndicatorClicked(targetIndex: Int, view: TextView) {
        val currentIndex = currentItm
        mBinding.apply {
            if (currentIndex != targetIndex) {
                viewpager2.setCurrentItem(targetIndex)
                tracker(view.text.toString())
            }
        }
    }

    /**
     * Which tag panel or sort list the shared dropdown is for; null until the first tag tap or
     * sort button tap.
     */
    private var selectType: ConfigStatus? = null

    /**
     * 筛选相关
     */
    private lateinit var mPopupView: View
    /**
     * Created in initFilterOptionsLayout from mPopupView; onClick expects both to exist.
     */
    private lateinit var mPopupWindow: PopupWindow
    /**
     * Seek bar inside the filter popup; its released values go into selectedPriceRangeStart and
     * selectedPriceRangeEnd.
     */
    private var priceRangeBar: SeekBarPressure? = null
    /**
     * Seek bar of the most recently inflated price range view; each getPriceRangeView call
     * replaces this and tvPriceRangeView.
     */
    private var priceRangeBarView: SeekBarPressure? = null
    private var tvFilterPriceRange: TextView? = null
    private var tvPriceRangeView: TextView? = null
    /**
     * Last released price range; 0 for the end is treated as unset when bars are restored, and the
     * popup's clear button sets both back to 0.
     */
    private var selectedPriceRangeStart = 0
    private var selectedPriceRangeEnd = 0
    /**
     * Popup list of filter groups; filled by the filterOptionDataEvent observer and read on
     * confirm through getSelected.
     */
    private val selectDialogAdapter by lazy { MallSelectAdapter() }
    /**
     * Key and value pairs sent with every loadSkus; the sort code adds and removes "priceSort",
     * "discount" and "status" entries, and popup confirmation refills it.
     */
    internal val selectedFilterItems:MutableList<Pair<String, String>> by lazy { mutableListOf<Pair<String, String>>() }
    /**
     * Built once on first access from gameTypeList with multi selection. Each selection clears the
     * builder, so it holds only the latest selected string, and stores it in a new
     * currentSelectTag map under GAME_TYPE.
     */
    private val gameTypeView: GameTypeSelectSortingView by lazy {
        GameTypeSelectSortingView(requireContext()).apply {
            val builder = StringBuilder()
            inflate(
                gameTypeList,
                isMulti = true,
            ) { selected ->
                builder.clear()
                builder.append(selected)
                // Adding a pair to a Map returns a new map, so the assignment goes through the
                // custom setter, which compares by equality.
                currentSelectTag = currentSelectTag + (ConfigStatus.GAME_TYPE to builder.toString())
            }
        }
    }

    /**
     * Built once; its initial selection comes from the PRICE_STATUS entry of currentSelectTag, or
     * an empty string when absent.
     */
    private val priceStatusView: GameTypeSelectSortingView by lazy {
        GameTypeSelectSortingView(requireContext()).apply {
            val builder = StringBuilder()
            inflate(
                priceStatusList,
                currentSelectTag[ConfigStatus.PRICE_STATUS].orEmpty(),
            ) { selected ->
                builder.clear()
                builder.append(selected)
                currentSelectTag = currentSelectTag + (ConfigStatus.PRICE_STATUS to builder.toString())
            }
        }
    }
    /**
     * The two price status options; their values "low" and "new_lowest" are the ones the
     * PRICE_STATUS tracking branch maps to 1 and 2.
     */
    private val priceStatusList: List<TagConfig> by lazy {
        arrayListOf(
            TagConfig(
                "低史低价",
                "low"
            ),
            TagConfig(
                "历史最低",
                "new_lowest"
            )
        )
    }

    /**
     * Built once from playerNumList and writes its selection under NUMBER_OF_PLAYERS.
     */
    private val commonTagView: GameTypeSelectSortingView by lazy {
        GameTypeSelectSortingView(requireContext()).apply {
            val builder = StringBuilder()
            inflate(
                playerNumList,
                currentSelectTag[ConfigStatus.PRICE_STATUS].orEmpty(),
            ) { selected ->
                builder.clear()
                builder.append(selected)
                currentSelectTag = currentSelectTag + (ConfigStatus.NUMBER_OF_PLAYERS to builder.toString())
            }
        }
    }

    //region 游戏类型相关
    private val gameTypeList = mutableListOf<TagConfig>()

    //endregion
    private val playerNumList = mutableListOf<TagConfig>()

    //region 促销活动
    private val activityList = mutableListOf<TagConfig>()

    //endregion

    private val ctx: Context? = getPageContext()

    /**
     * Latest selection string of each tag panel keyed by ConfigStatus; the panels always assign a
     * fresh map, and an equal map leaves the field unchanged.
     */
    internal var currentSelectTag: Map<ConfigStatus, String> = mutableMapOf()
        set(value) {
            if(field == value) return
            field = value
        }

    /**
     * Pairs the sku type with the current tab name; for example GAME on page index 1 gives GAME to
     * "折扣".
     */
    private fun getCurrentTab(): Map<SkuTypeOption, String> {
        return mapOf(skuType to tabNameList[currentItm])
    }

    /**
     * Each sort pick puts a new single entry map under its page key, so an earlier tab name entry
     * under the same key is replaced, not kept.
     */
    private var tagSortingOption: MutableMap<String, Map<String, SortingOption>> = mutableMapOf()

    /**
     * Starts as UNKNOWN so the first setCurrentSortingType call in initView is never skipped by
     * its equality check.
     */
    private var currentSortingType: SortingOption = SortingOption.UNKNOWN

    /**
     * A new sort view is built on every open, so it shows the current page's options and stored
     * choice; nothing happens while getPageContext() is null.
     */
    private fun setSelectSortingOptionDialogShowing(value: Boolean) {
        val selectSortingOptionWrapper = mBinding.selectSortingOptionWrapper
        if (getPageContext() == null) return
        if(value) {

            selectSortingOptionWrapper.setContentView(getSelectSortingTypeView())
            selectSortingOptionWrapper.show {}
        } else {

            selectSortingOptionWrapper.dismiss()
        }
    }

    /**
     * Registered by refreshPageShow; it keeps the indicator in step with the pager and refreshes
     * sort and data when a page is selected.
     */
    private val pageChangedCallback =  object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            mBinding.rankingTabsContainer.onPageScrolled(
                position,
                positionOffset,
                positionOffsetPixels,
            )

            // 页面滚动时关闭弹窗
            mBinding.selectSortingOptionWrapper.dismiss()
        }

        override fun onPageSelected(position: Int) {
            // Announces the new page index to EventBus subscribers before the sort is refreshed.
            EventBus.getDefault().post(HomePagerTabPosBean(position))

            tracker(sortingByViews[position].text.toString())

            mBinding.rankingTabsContainer.onPageSelected(position)
            // The new page's stored sort, or the recommended one, becomes the current sort.
            currentSortingType = tagSortingOption["${skuType}${currentItm}"]?.get(tabNameList[currentItm]) ?: SortingOption.RECOMMEND_SORT
            // getSortName also rewrites the sort entries in selectedFilterItems, so it must run
            // before loadSkus posts them; the field is assigned directly here, so unlike
            // setCurrentSortingType a reload happens even when the sort is unchanged.
            mBinding.tvSelectSortingOption.text = getSortName()

            loadSkus()
        }

        override fun onPageScrollStateChanged(state: Int) {
            mBinding.rankingTabsContainer.onPageScrollStateChanged(state)
        }
    }

    /**
     * 当前分页的排序名称，同时更新排序相关的筛选项
     */
    private fun getSortName(): String {

        // Sort choices are stored per page under a key made of the sku type and the page index,
        // for example "GAME1", and then under the tab name. A page with nothing stored falls into
        // the else branch and shows the recommended sort. The previous "discount" entry is removed
        // first, so only the discount sort holds one.
        removeFilterItem("discount")
        return when (tagSortingOption["${skuType}${currentItm}"]?.get(tabNameList[currentItm])) {
            SortingOption.PRICE_ASC -> {
                // Each sort choice first removes the previous "priceSort" entry so the filter list
                // holds one price order at a time. The "status" entry is removed only in the
                // recommended branch, and only for GAME.
                removeFilterItem("priceSort")
                selectedFilterItems.add("priceSort" to "asc")
                "价格升序"
            }
            SortingOption.PRICE_DESC -> {
                removeFilterItem("priceSort")
                selectedFilterItems.add("priceSort" to "desc")
                "价格降序"
            }
            SortingOption.MAX_DISCOUNT -> {
                removeFilterItem("priceSort")
                selectedFilterItems.add("discount" to "desc")
                "折扣力度"
            }
            // The release date sorts add no filter pair; they only drop any price order left by an
            // earlier choice.
            SortingOption.NEW_SALE_SORT -> {
                removeFilterItem("priceSort")
                "最新发售"
            }
            SortingOption.PRE_SALE_SORT -> {
                removeFilterItem("priceSort")
                "即将发售"
            }
            else -> {
                if(skuType == SkuTypeOption.GAME) {
                    removeFilterItem("status")
                    removeFilterItem("discount")
                }
                removeFilterItem("priceSort")
                "推荐排序"
            }
        }
    }

    /**
     * 移除第一个键为 key 的筛选项
     */
    private fun removeFilterItem(key: String) {
        // Removes only the first match; with two "priceSort" entries one stays after a single
        // call.
        val iterator = selectedFilterItems.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().first == key) {
                iterator.remove()
                break
            }
        }
    }

    /**
     * 加载游戏列表
     */
    private fun loadSkus() {
        // Posts the filter pairs, the price range and the current tab; subscribers on the default
        // EventBus do the loading.
        EventBus.getDefault().post(SelectConfirmBean(selectedFilterItems, selectedPriceRangeStart, selectedPriceRangeEnd, curTab = getCurrentTab()))
    }

    /**
     * Shares the container with the tag panels, so this is also true while a tag panel is open.
     */
    private fun isSelectSortingOptionDialogShowing(): Boolean =
        mBinding.selectSortingOptionWrapper.isContentShowing()

    /**
     * Read from the pager on every access and used as the index into tabNameList.
     */
    val currentItm get() = mBinding.viewpager2.currentItem

    private fun getSelectSortingTypeView(): MallSelectSortingView {
        return MallSelectSortingView(requireContext())
            .apply {
                // Null when nothing is stored for the current page, which the sort view receives
                // as the current choice.
                val currentSortingIndex = tagSortingOption["${skuType}${currentItm}"]?.get(tabNameList[currentItm])
                inflate(
                    getSortingTypeList(),
                    currentSortingIndex,
                ){ sortingType ->

                    setSelectSortingOptionDialogShowing(false)

                    // Stored before setCurrentSortingType so that getSortName reads the new
                    // choice; picking the already current sort stores it again but causes no
                    // reload.
                    tagSortingOption.put("${skuType}${currentItm}", mutableMapOf(tabNameList[currentItm] to sortingType))

                    setCurrentSortingType(sortingType)

                    val sky = when(skuType) {
                        SkuTypeOption.GAME,
                        SkuTypeOption.LUCKY_BAG,
                        SkuTypeOption.VIRTUAL -> "st_ga"
                        SkuTypeOption.ROUND -> "st_ph"
                    }
                    // NEW_SALE_SORT and PRE_SALE_SORT have no tracking key and leave the callback
                    // before the event is posted.
                    val key = when(sortingType) {
                        SortingOption.RECOMMEND_SORT -> "st_sore"
                        SortingOption.PRICE_ASC -> "st_sopri"
                        SortingOption.PRICE_DESC -> "st_soprd"
                        SortingOption.MAX_DISCOUNT -> "st_sodi"
                        else -> {
                            return@inflate
                        }
                    }

                    Tracker.postTrackTryDirectly("st_so_click", mutableMapOf( "page_name" to sky ,"pa01" to key))
                }
            }
    }

    /**
     * The second option depends on the tab name: "新品" gets NEW_SALE_SORT, "预售" gets PRE_SALE_SORT
     * and other tabs get MAX_DISCOUNT. For example GAME on "预售" gives recommend, pre sale, price
     * ascending and price descending; ROUND always gets three options.
     */
    private fun getSortingTypeList(): List<SortingOption> {
        return when(skuType) {
            SkuTypeOption.GAME,SkuTypeOption.LUCKY_BAG,SkuTypeOption.VIRTUAL -> {
                if (tabNameList[currentItm] == "新品")
                    listOf(SortingOption.RECOMMEND_SORT, SortingOption.NEW_SALE_SORT, SortingOption.PRICE_ASC, SortingOption.PRICE_DESC)
                else if (tabNameList[currentItm] == "预售")
                    listOf(SortingOption.RECOMMEND_SORT, SortingOption.PRE_SALE_SORT, SortingOption.PRICE_ASC, SortingOption.PRICE_DESC)
                else listOf(
                    SortingOption.RECOMMEND_SORT,
                    SortingOption.MAX_DISCOUNT,
                    SortingOption.PRICE_ASC,
                    SortingOption.PRICE_DESC,
                )

            }
            SkuTypeOption.ROUND -> listOf(
                SortingOption.RECOMMEND_SORT,
                SortingOption.PRICE_ASC,
                SortingOption.PRICE_DESC,
            )
        }
    }

    /**
     * Builds the popup once per initView: sizes it, puts a price range view at the top of its
     * container, wires the popup seek bar, the option list and the cancel, clear and confirm
     * buttons, and sets up the failure view with a retry.
     */
    private fun initFilterOptionsLayout() {
        val spaceViewItemLine = SpaceViewItemLine(50).apply {
            setPaddingEdgeSide(false)
        }
        mPopupView = LayoutInflater.from(requireContext())
            .inflate(R.layout.activity_mall_select, null)
        // Full width and seven tenths of the screen height; a 2000 pixel screen gives 1400 pixels.
        mPopupWindow = PopupWindow(
            mPopupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            (ScreenUtils.getScreenHeight() * 7) / 10,
        ).apply {
            isOutsideTouchable = false
            isFocusable = true
            // A transparent background drawable is set on the popup window.
            setBackgroundDrawable(ColorDrawable(0))
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            isClippingEnabled = false

            setAnimationStyle(R.style.AnimBottom)

            // Undoes the dimming applied by onClick, whichever way the popup is closed.
            setOnDismissListener {
                backgroundAlpha(1f)
            }
        }

        mPopupView.findViewById<LinearLayoutCompat>(R.id.ll_container)
            ?.apply {
                // getPriceRangeView runs before tvFilterPriceRange is assigned below, so the
                // copied label text is null at this point.
                addView(getPriceRangeView(), 0)
                tvFilterPriceRange = findViewById<TextView>(R.id.tv_filter_price_range)
                priceRangeBar =
                    findViewById<SeekBarPressure>(R.id.price_range_bar).apply {
                        this?.let {
                            setMinValue(MallListParam.priceFilterMin)
                            setMaxValue(MallListParam.priceFilterMax)
                            setStepValue(MallListParam.priceFilterStep)
                            setOnSeekBarChangeListener(object : SeekBarPressure.OnSeekBarChangeListener {
                                override fun onProgressBefore() {
                                }

                                override fun onProgressAfter() {
                                    // Values are stored only when the drag ends: the low end is
                                    // raised to priceFilterMin if below it and the high end
                                    // lowered to priceFilterMax if above it; with no bar the
                                    // limits themselves are stored.
                                    selectedPriceRangeStart =
                                        priceRangeBar?.let {
                                            val value = it.currentLowResult
                                            if(value < MallListParam.priceFilterMin) {
                                                MallListParam.priceFilterMin
                                            } else value
                                        } ?: MallListParam.priceFilterMin
                                    selectedPriceRangeEnd =
                                        priceRangeBar?.let{
                                            val value = it.currentHeightResult
                                            if (value > MallListParam.priceFilterMax) {
                                                MallListParam.priceFilterMax
                                            } else value
                                        } ?: MallListParam.priceFilterMax
                                }

                                override fun onProgressChanged(
                                    seekBar: SeekBarPressure,
                                    progressLow: Int,
                                    progressHigh: Int,
                                    bySelf: Boolean,
                                ) {
                                    // Clamped the same way for display only; both price labels get
                                    // the same text so the popup and the dropdown show one range.
                                    val currentStart = if(progressLow < MallListParam.priceFilterMin) {
                                        MallListParam.priceFilterMin
                                    } else  progressLow
                                    val currentEnd = if (progressHigh > MallListParam.priceFilterMax) {
                                        MallListParam.priceFilterMax
                                    } else progressHigh
                                    val priceRange = "¥$currentStart - ¥$currentEnd"
                                    tvFilterPriceRange?.text = priceRange
                                    tvPriceRangeView?.text = priceRange
                                }
                            })
                        }
                    }
            }

        mPopupView.findViewById<RecyclerView>(R.id.recyclerview)
            ?.apply {
                layoutManager = LinearLayoutManager(requireContext())
                itemAnimator = null // 去除动画
                // Removing before adding keeps a single spacing decoration on this list.
                removeItemDecoration(spaceViewItemLine)
                addItemDecoration(spaceViewItemLine)
                this.adapter = selectDialogAdapter
            }

        mPopupView.findViewById<View>(R.id.cancel)?.setOnClickListener {
            mPopupWindow.dismiss()
        }

        // Clearing resets the filter pairs, the price range, the label, the bar and every check
        // mark but calls no loadSkus; the list is reloaded only when the user confirms.
        mPopupView.findViewById<TextView>(R.id.clear)?.setOnClickListener {
            selectedFilterItems.clear()
            selectedPriceRangeStart = 0
            selectedPriceRangeEnd = 0
            tvFilterPriceRange?.text = ""
            priceRangeBar?.reset()
            val data = selectDialogAdapter.data

            data.forEach { item ->
                item.listData.forEach {
                    it.isCheck = false
                }
            }

            selectDialogAdapter.notifyDataSetChanged()

            selectDialogAdapter.getSelected(true)
            Tracker.setTrackNode(
                it,
                TrackNode(
                    "page_name" to when(skuType) {
                        SkuTypeOption.GAME,
                        SkuTypeOption.LUCKY_BAG,
                        SkuTypeOption.VIRTUAL -> "st_ga"
                        SkuTypeOption.ROUND -> "st_ph"
                    }
                )
            )
            Tracker.postTrack(it, "st_sere_click")
        }

        // Confirm closes the popup and any dropdown, replaces the filter pairs with the adapter's
        // selections, relabels the price tag, reloads, then posts a tracking event.
        mPopupView.findViewById<TextView>(R.id.confirm)?.setOnClickListener {

            mPopupWindow.dismiss()

            checkNeedCloseSelectorDialog()

            // The list is cleared first, so it then holds only the adapter's selections.
            selectedFilterItems.clear()
            selectedFilterItems.addAll(selectDialogAdapter.getSelected())
            setPriceRange(tvFilterPriceRange)
            loadSkus()

            val category = mutableListOf<String>()

            val hotTag = mutableListOf<String>()

            val language = mutableListOf<String>()

            val type = mutableListOf<String>()

            // Groups selected values by key for tracking: "company", "tag" and "game" go to
            // hotTag. Each list is sent as its toString form, for example "[a, b]".
            selectedFilterItems.forEach {
                when(it.first) {
                    "company",
                    "tag",
                    "game" -> hotTag += it.second
                    "language" -> language += it.second
                    "category" -> category += it.second
                    "type" -> type += it.second
                }
            }

            // GAME sends only the price range and categories, with the other fields empty; ROUND
            // sends the grouped lists under named keys.
            when (skuType) {
                SkuTypeOption.GAME -> {
                    Tracker.postTrackTryDirectly("st_seco_click", mapOf("pa01" to selectedPriceRangeStart.toString(), "pa02" to selectedPriceRangeEnd.toString(), "pa03" to "", "pa04" to "", "pa05" to category.toString(), "pa06" to ""))
                }
                SkuTypeOption.ROUND -> {
                    Tracker.postTrackTryDirectly("st_seco_click", mapOf("pa01" to selectedPriceRangeStart.toString(), "pa02" to selectedPriceRangeEnd.toString(), "sort" to category.toString(), "hotTag" to hotTag.toString(), "language" to language.toString(), "category" to type.toString()))
                }
                else -> {}
            }
        }

        // Puts a network error view in the failure container; its retry requests ROUND options for
        // ROUND and game options for every other sku type.
        getFilterLayoutDataFailedView()?.apply {
            removeAllViews()
            addView(mPopupView.findViewById<RecyclerView>(R.id.recyclerview).getNetErrorView {
                when (skuType) {
                    SkuTypeOption.ROUND -> mViewModel.getRoundFilterOptionData()
                    else -> mViewModel.getGameFilterOptionData()
                }
            })
        }
    }

    /**
     * Both getters return null until initFilterOptionsLayout has set mPopupView, so the observer's
     * calls on them do nothing before then.
     */
    private fun getFilterLayoutDataFailedView(): ViewGroup? =
        if (::mPopupView.isInitialized) mPopupView.findViewById<ViewGroup>(R.id.fl_mall_filter_data_failed) else null

    private fun getFilterLayoutDataLoadingView(): View? =
        if (::mPopupView.isInitialized) mPopupView.findViewById<View>(R.id.pb_mall_filter_data_loading) else null

    /**
     * Changes the alpha of the whole activity window; 0.5 dims it while the popup is shown and 1
     * restores it.
     */
    private fun backgroundAlpha(bgAlpha: Float) {
        var lp = activity?.window?.attributes
        lp?.alpha = bgAlpha
        activity?.window?.attributes = lp
    }

    /**
     * Inflates a new price range layout each call and points tvPriceRangeView and
     * priceRangeBarView at it, replacing any earlier one. Its label copies the popup label's text.
     */
    private fun getPriceRangeView(): View {
        return LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_price_range, null)
            .apply {
                tvPriceRangeView = findViewById(R.id.tv_filter_price_range)
                tvPriceRangeView?.text = this@MallContainerFragment.tvFilterPriceRange?.text
                priceRangeBarView = findViewById<SeekBarPressure>(R.id.price_range_bar)
                    .apply {
                        this?.let {
                            setMinValue(MallListParam.priceFilterMin)
                            setMaxValue(MallListParam.priceFilterMax)
                            setStepValue(MallListParam.priceFilterStep)
                            // The stored range is scaled by 100 / 1000 in integer math, so a
                            // stored start of 500 gives 50; the high end is set only when the
                            // stored end is not 0, otherwise the bar keeps its own default.
                            setCurrentLowResult(selectedPriceRangeStart * 100 / 1000)
                            if(selectedPriceRangeEnd != 0) {
                                setCurrentHeightResult(selectedPriceRangeEnd * 100 / 1000)
                            }
                            setOnSeekBarChangeListener(object : SeekBarPressure.OnSeekBarChangeListener {
                                override fun onProgressChanged(
                                    seekBar: SeekBarPressure,
                                    progressLow: Int,
                                    progressHigh: Int,
                                    bySelf: Boolean
                                ) {
                                    val currentStart = if(progressLow < MallListParam.priceFilterMin) {
                                        MallListParam.priceFilterMin
                                    } else  progressLow
                                    val currentEnd = if (progressHigh > MallListParam.priceFilterMax) {
                                        MallListParam.priceFilterMax
                                    } else progressHigh
                                    val priceRange = "¥$currentStart - ¥${currentEnd}"
                                    tvPriceRangeView?.text = priceRange
                                    tvFilterPriceRange?.text = priceRange
                                }

                                override fun onProgressBefore() {

                                }

                                // Same clamping as the popup bar, but it reads priceRangeBarView,
                                // which points at the most recently inflated view.
                                override fun onProgressAfter() {
                                    selectedPriceRangeStart =
                                        priceRangeBarView?.let {
                                            val value = it.currentLowResult
                                            if(value < MallListParam.priceFilterMin) {
                                                MallListParam.priceFilterMin
                                            } else value
                                        } ?: MallListParam.priceFilterMin
                                    selectedPriceRangeEnd =
                                        priceRangeBarView?.let {
                                            val value = it.currentHeightResult
                                            if (value > MallListParam.priceFilterMax) {
                                                MallListParam.priceFilterMax
                                            } else value
                                        } ?: MallListParam.priceFilterMax
                                }

                            })
                        }
                    }
            }
    }

    /**
     * Relabels the PRICE_RANGE tag in the tag row with the given label, or "价格区间" when the label
     * is empty or null; with no PRICE_RANGE tag nothing changes.
     */
    private fun setPriceRange(textView: TextView?) {
        val priceConfig = configAdapter.data.find { it.tagType == ConfigStatus.PRICE_RANGE }
        priceConfig?.let {
            val str = textView?.text

            it.configName = if(str.toString() == "") {
                "价格区间"
            } else {
                str.toString()
            }

            configAdapter.notifyItemChanged(configAdapter.data.indexOf(it))
        }
    }

    /**
     * Built fresh on each open from activityList, which the tag click refills first, and writes
     * its selection under PROMOTIONAL_ACTIVITIES.
     */
    private fun getActivityTagView(): GameTypeSelectSortingView {
        return GameTypeSelectSortingView(requireContext()).apply {
            val builder = StringBuilder()
            inflate(
                activityList,
                currentSelectTag[ConfigStatus.PRICE_STATUS].orEmpty(),
            ) { selected ->
                builder.clear()
                builder.append(selected)
                currentSelectTag = currentSelectTag + (ConfigStatus.PROMOTIONAL_ACTIVITIES to builder.toString())
            }
        }
    }

    private fun setCurrentSortingType(value: SortingOption) {
        // Returns early when the value is unchanged, so picking the current page's sort type again
        // does not relabel the button or reload.
        if(currentSortingType == value) return
        currentSortingType = value
        mBinding.apply {
            // getSortName adjusts the sort entries in selectedFilterItems before loadSkus posts
            // them.
            tvSelectSortingOption.text = getSortName()
        }

        loadSkus()
    }

    /**
     * Opening puts the panel for selectType into the shared container and sets a listener that
     * tracks the result and reloads when the container calls loadData. When getNowShowView gives
     * null, the container is shown without new content or listener.
     */
    internal fun setSelectGameTypeDialogShowing(value: Boolean) {
        val selectSortingOptionWrapper = mBinding.selectSortingOptionWrapper
        if(value) {
            val gameTypeView = getNowShowView()
            if (gameTypeView != null) {
                selectSortingOptionWrapper.setContentView(gameTypeView)

                selectSortingOptionWrapper.setDismissListener(object : SimpleAnimatedCollapseContainer.DismissListener {
                    override fun loadData() {

                        when(selectType) {
                            // Relabels the price tag from the dropdown label, moves the popup bar
                            // to the stored range so both bars agree, and tracks the range.
                            ConfigStatus.PRICE_RANGE -> {
                                setPriceRange(tvPriceRangeView)

                                priceRangeBar?.run {

                                    setCurrentLowResult(selectedPriceRangeStart * 100 / 1000)
                                    if (selectedPriceRangeEnd != 0) {
                                        setCurrentHeightResult(selectedPriceRangeEnd * 100 / 1000)
                                    }
                                }
                                Tracker.postTrackTryDirectly("st_pra_get",mapOf("page_name" to "st_ga", "pa01" to selectedPriceRangeEnd,"pa02" to selectedPriceRangeStart))

                            }
                            ConfigStatus.GAME_TYPE -> {

                                // The indexOf lookup returns the same item find already matched,
                                // so this tracks that tag's configName, or an empty string when
                                // there is no GAME_TYPE tag.
                                val s = configAdapter.data.find { it.tagType == ConfigStatus.GAME_TYPE }
                                Tracker.postTrackTryDirectly("st_ty_get", mapOf("page_name" to "st_ga", "pa01" to s?.let {
                                    configAdapter.data[configAdapter.data.indexOf(it)].configName
                                }.orEmpty()))
                            }
                            ConfigStatus.PRICE_STATUS -> {
                                // type ends as the value of the last tagConfig: "new_lowest" gives
                                // 2, "low" gives 1 and an empty string gives 0. For example
                                // configs low then new_lowest give 2.
                                var type = 0
                                val s = configAdapter.data.find { it.tagType == ConfigStatus.PRICE_STATUS }
                                s?.apply {
                                    tagConfigs?.forEach {
                                        type = when(it.price_status) {
                                            "new_lowest" -> 2
                                            "low" -> 1
                                            "" -> 0
                                            else -> {
                                                return
                                            }
                                        }
                                    }
                                }
                                Tracker.postTrackTryDirectly("st_prs_get", mapOf("page_name" to "st_ga", "pa01" to type))
                            }
                            else -> {}
                        }
                        loadSkus()
                    }
                })
            }
            selectSortingOptionWrapper.show {}
        } else {

            selectSortingOptionWrapper.dismiss()
        }
    }

    /**
     * GAME_TYPE, PRICE_STATUS and NUMBER_OF_PLAYERS reuse their lazy views, so earlier selections
     * stay on screen; PRICE_RANGE and PROMOTIONAL_ACTIVITIES get a new view each time; any other
     * value gives null.
     */
    private fun getNowShowView(): View? {
        return when(selectType) {
            ConfigStatus.GAME_TYPE -> gameTypeView
            ConfigStatus.PRICE_RANGE -> getPriceRangeView()
            ConfigStatus.PRICE_STATUS -> priceStatusView
            ConfigStatus.NUMBER_OF_PLAYERS -> commonTagView
            ConfigStatus.PROMOTIONAL_ACTIVITIES -> getActivityTagView()
            else -> null
        }
    }

    /**
     * Reads the same container as isSelectSortingOptionDialogShowing, so both report the same
     * state.
     */
    private fun isSelectGameTypeDialogShowing(): Boolean =
        mBinding.selectSortingOptionWrapper.isContentShowing()
}
