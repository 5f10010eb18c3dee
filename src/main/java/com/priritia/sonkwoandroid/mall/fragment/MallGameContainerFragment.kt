/*
 * Hosts a swipeable set of ranking tabs for one sku type, plus a side filter popup, and broadcasts
 * the chosen sort and filter state over EventBus. initView reads the sku type and builds the tab
 * names with one MallGameFragment per name. It then wires a ViewPager2 to an indicator strip and
 * inflates the popup once. Page changes, re-taps on the price tab and the popup's confirm button
 * each post a SelectConfirmBean. That bean carries the shared fields selectedFilterItems,
 * selectedPriceRangeStart/End, isPriceAsc and the current tab. The filter options are loaded
 * lazily through the view model, and the fragment reflects their loading, failure or success
 * inside the popup.
 */
package com.priritia.sonkwoandroid.mall.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildSecondaryIndicatorTitle
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawable
import com.obnotro.guide_lib.util.ScreenUtil
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.FragmentMallGameContainerBinding
import com.priritia.sonkwoandroid.kit.SeekBarPressure
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.params.MallListParam
import com.priritia.sonkwoandroid.mall.adapter.MallSelectAdapter
import com.priritia.sonkwoandroid.mall.bean.SelectConfirmBean
import com.priritia.sonkwoandroid.mall.bean.TagBean
import com.priritia.sonkwoandroid.mall.model.ObnotroMallCommonModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class MallGameContainerFragment : BaseVMBFragment<ObnotroMallCommonModel, FragmentMallGameContainerBinding>(R.layout.fragment_mall_game_container), View.OnClickListener {

    /**
     * Page fragments, index-aligned with tabNameList; the pager adapter hands these exact
     * instances out by position.
     */
    private val mFragmentList = ArrayList<Fragment>()
    private val tabNameList = mutableListOf<String>()
    /**
     * Set in initView before anything else reads it; every tracker and filter branch switches on
     * it.
     */
    private lateinit var skuType: SkuTypeOption

    private lateinit var mPopupView: View
    private lateinit var mPopupWindow: PopupWindow
    private val selectDialogAdapter: MallSelectAdapter by lazy { MallSelectAdapter() }
    /**
     * Pairs of (group key, value) as returned by the adapter's getSelected; only replaced on
     * confirm and emptied on clear.
     */
    private val selectedFilterItems by lazy { mutableListOf<Pair<String, String>>() }
    /**
     * Both bounds stay 0 until the first confirm, and the clear button sets them back to 0.
     */
    private var selectedPriceRangeStart: Int = 0
    private var selectedPriceRangeEnd: Int = 0
    /**
     * Starts ascending and flips only when the already-selected price tab is tapped again; it
     * survives tab switches and is sent in every posted bean.
     */
    private var isPriceAsc = true
    private var priceRangeBar: SeekBarPressure? = null
    private var tvFilterPriceRange: TextView? = null

    companion object {
        private const val KEY_SKU_TYPE = "key_sku_type"

        /**
         * Stores only the type string; initView parses it back and falls back to GAME when the
         * argument is missing or unparseable.
         */
        fun newInstance(skuType: SkuTypeOption) =
            MallGameContainerFragment().apply {
                arguments = bundleOf(KEY_SKU_TYPE to skuType.type)
            }
    }

    /**
     * Returns a single-entry map, e.g. GAME with the pager on index 4 gives {GAME to "价格"}; it
     * throws if the pager index exceeds tabNameList.
     */
    private fun getCurrentTab(): Map<SkuTypeOption, String> {
        return mapOf(skuType to tabNameList[mBinding.viewpager2.currentItem])
    }

    /**
     * Both lists are cleared first so a rebuild cannot append duplicates. Types other than GAME
     * and ROUND get no tabs, which leaves the pager empty.
     */
    private fun inflateMallTabs() {
        tabNameList.clear()
        mFragmentList.clear()
        when (skuType) {
            // 畅销 折扣 新品 人气 价格
            SkuTypeOption.GAME -> {
                tabNameList.add("畅销")
                tabNameList.add("折扣")
                tabNameList.add("新品")
                tabNameList.add("人气")
                tabNameList.add("价格")


                tabNameList.forEach {
                    mFragmentList.add(MallGameFragment.newInstance(SkuTypeOption.GAME, it))
                }
            }

            // 实物
            SkuTypeOption.ROUND -> {
                tabNameList.add("畅销")
                tabNameList.add("折扣")
                tabNameList.add("新品")
                tabNameList.add("价格")

                tabNameList.forEach {
                    mFragmentList.add(MallGameFragment.newInstance(SkuTypeOption.ROUND, it))
                }
            }
            else -> {}
        }

        refreshPageShow()
    }

    private lateinit var mFragmentStateAdapter: FragmentStateAdapter

    /**
     * Returns early without building anything when getPageContext yields null. Detaching the old
     * adapter before creating a new one keeps the pager from mixing pages of the previous list.
     */
    private fun refreshPageShow() {
        val pageContext = getPageContext() ?: return
        if (mBinding.viewpager2.adapter != null) {
            mBinding.viewpager2.adapter = null
        }

        mFragmentStateAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {

            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }

        mBinding.run {
            viewpager2.adapter = mFragmentStateAdapter
            // Keeping as many offscreen pages as there are tabs keeps every tab's fragment alive
            // instead of recreating it on swipe.
            viewpager2.offscreenPageLimit = mFragmentList.size

            // 如果监听已经被注册，会导致监听重复
            viewpager2.apply {
                unregisterOnPageChangeCallback(pageChangedCallback)
                registerOnPageChangeCallback(pageChangedCallback)
            }

            // getTitleView appends each title view as the navigator builds it, so the list is
            // emptied here to stay index-aligned with the new tabs. onPageSelected later indexes
            // it by page position.
            sortingByViews.clear()

            rankingTabsContainer.navigator = CommonNavigator(pageContext).apply {
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return tabNameList.size
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        return context.buildSecondaryIndicatorTitle(
                                textStr = tabNameList.getOrNull(index) ?: ""
                        ) {
                            sortingByViews.add(this)
                            setOnClickListener {
                                onIndicatorClicked(index, this)
                            }
                            // Only the price tab gets the neutral sort arrow plus the underline
                            // drawable; its arrow is replaced once the tab is selected or
                            // re-tapped.
                            if (text == "价格"){
                                setDrawable(end = this.resources.getCompatDrawable(R.drawable.price_not_sort), bottom = this.resources.getCompatDrawable(R.drawable.shape_tab_line_indicator))
                            }
                        }
                    }

                    override fun getIndicator(context: Context): IPagerIndicator {
                        // The indicator line is moved only through the scroll callbacks forwarded
                        // from pageChangedCallback.
                        return context.buildFixedIndicatorLine()
                    }
                }
            }
        }
    }

    /**
     * Title views in the order the navigator created them; lazily created, so refreshPageShow can
     * clear it before the first titles are added.
     */
    private val sortingByViews by lazy { mutableListOf<TextView>() }

    /**
     * Maps the sku type to a page name and the tab label to an event name; a label matching none
     * of the branches posts nothing.
     */
    private fun tracker(tab: String) {
        var pageName : String
        when(skuType){
            // 游戏/福袋/虚拟
            SkuTypeOption.GAME ,SkuTypeOption.LUCKY_BAG ,SkuTypeOption.VIRTUAL ->{
                pageName = "store_game"
            }
            // 实物
            SkuTypeOption.ROUND ->{
                pageName = "store_physical"
            }
        }
        when(tab){
            "畅销"->{
                //bestsell_click
                Tracker.postTrackTryDirectly(
                    "bestsell_click",
                    mapOf("page_name" to pageName)
                )
            }
            "折扣"->{
                //discount_click
                Tracker.postTrackTryDirectly(
                    "discount_click",
                    mapOf("page_name" to pageName)
                )
            }
            "新品"->{
                //newproduct_click
                Tracker.postTrackTryDirectly(
                    "newproduct_click",
                    mapOf("page_name" to pageName)
                )
            }
            "人气"->{
                //expect_click
                Tracker.postTrackTryDirectly(
                    "expect_click",
                    mapOf("page_name" to pageName , "sort_type" to if (isPriceAsc) "1" else "0")
                )
            }
            "价格"->{
                //price_click
                Tracker.postTrackTryDirectly(
                    "price_click",
                    mapOf("page_name" to pageName)
                )
            }
        }
    }

    /**
     * Tapping another tab only moves the pager, and onPageSelected then posts the bean. A re-tap
     * of the current tab does nothing unless it is the price tab, because no page change would
     * otherwise publish the new order.
     */
    private fun onIndicatorClicked(targetIndex: Int, view: TextView) {

        mBinding.apply {
            if (viewpager2.currentItem != targetIndex) {
                viewpager2.currentItem = targetIndex
                tracker(view.text.toString())
            } else {
                // 点击了价格 执行升降序
                if (view.text == "价格"){
                    tracker(view.text.toString())
                    // The order flips before the arrow and the bean are updated, so both carry the
                    // new direction.
                    isPriceAsc = !isPriceAsc
                    view.setDrawable(end = resources.getCompatDrawable(if (isPriceAsc) R.drawable.score_price1 else R.drawable.score_price))
                    EventBus.getDefault().post(
                            SelectConfirmBean(
                                    selectedFilterItems, selectedPriceRangeStart, selectedPriceRangeEnd,
                                    isPriceAsc ,getCurrentTab()
                            )
                    )
                }
            }
        }
    }

    /**
     * ViewPager2 is not bound to the indicator strip directly, so scroll position, selection and
     * scroll state are forwarded to it by hand.
     */
    private val pageChangedCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            mBinding.rankingTabsContainer.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // Positions 0 and 1 set the "store" track node and post a click event; other positions
            // skip this block.
            when(position){
                //游戏
                0->{
                    Tracker.setTrackNode(this@MallGameContainerFragment, TrackNode("page_name" to "store"))
                    Tracker.postTrack(this@MallGameContainerFragment,"gameTab_click")
                }
                //实物
                1->{
                    Tracker.setTrackNode(this@MallGameContainerFragment, TrackNode("page_name" to "store"))
                    Tracker.postTrack(this@MallGameContainerFragment,"physicalTab_click")                }
            }
            tracker(sortingByViews[position].text.toString())
            mBinding.rankingTabsContainer.onPageSelected(position)
            // The price arrow is redrawn on every selection so it shows the kept isPriceAsc value
            // after returning from another tab.
            if (sortingByViews[position].text == "价格"){
                sortingByViews[position].setDrawable( end = resources.getCompatDrawable(if (isPriceAsc) R.drawable.score_price1 else R.drawable.score_price))
            }
            // Every page change republishes the full filter state with the newly selected tab, so
            // the listening page can reload using the same filters.
            EventBus.getDefault().post(
                    SelectConfirmBean(
                            selectedFilterItems, selectedPriceRangeStart, selectedPriceRangeEnd,
                            isPriceAsc, getCurrentTab()
                    )
            )
        }

        override fun onPageScrollStateChanged(state: Int) {
            mBinding.rankingTabsContainer.onPageScrollStateChanged(state)
        }
    }

    /**
     * Order matters: skuType must be set before inflateMallTabs and the popup setup read it.
     */
    override fun initView() {
        skuType = (arguments?.getString(KEY_SKU_TYPE)?.let { SkuTypeOption.parseType(it) } ?: SkuTypeOption.GAME)
        inflateMallTabs()
        mBinding.tvSelect.setOnClickListener(this)
        initFilterOptionsLayout()
    }
    override fun onClick(v: View) {
        var pageName : String
        when(skuType){
            // 游戏/福袋/虚拟
            SkuTypeOption.GAME ,SkuTypeOption.LUCKY_BAG ,SkuTypeOption.VIRTUAL ->{
                pageName = "store_game"
            }
            // 实物
            SkuTypeOption.ROUND ->{
                pageName = "store_physical"
            }
        }
        //点击筛选 st_se_click
        if (v == mBinding.tvSelect){
            Tracker.postTrackTryDirectly(
                "st_se_click",
                mapOf("page_name" to pageName )
            )
            // The popup is anchored to the activity's decor view at the end edge and slides in
            // with the AnimRight style.
            mPopupWindow.showAtLocation(activity?.window?.decorView, Gravity.END, 0, 0)
            // Dims the activity window to half alpha; the popup's dismiss listener restores it to
            // 1.0.
            backgroundAlpha(0.5f)
            updatePopupView()
            // Options are requested only while the adapter is empty, e.g. on first open or after a
            // failed load. Once loaded they are reused, together with their checked states.
            if (selectDialogAdapter.data.isEmpty()) when (skuType) {
                SkuTypeOption.GAME -> mViewModel.getGameFilterOptionData()
                SkuTypeOption.ROUND -> mViewModel.getRoundFilterOptionData()
                else -> Unit
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        mViewModel.filterOptionDataEvent.observe(viewLifecycleOwner) {
            when (it) {
                is UIState.OnBizLoading -> {
                    // The loading view is shown but the failed view is left as is, so it can stay
                    // visible until success or failure resolves it.
                    getFilterLayoutDataLoadingView()?.visibility = View.VISIBLE
                }
                is UIState.OnBizFailed -> {
                    getFilterLayoutDataLoadingView()?.visibility = View.GONE
                    getFilterLayoutDataFailedView()?.visibility = View.VISIBLE
                }
                is UIState.OnBizSuccess<*> -> {
                    // Data that is not a List is ignored by the safe cast and leaves the adapter's
                    // existing options in place.
                    getFilterLayoutDataLoadingView()?.visibility = View.GONE
                    getFilterLayoutDataFailedView()?.visibility = View.GONE
                    (it.data as? List<TagBean>)?.let { list ->
                        selectDialogAdapter.setList(list)
                    }
                }
            }
        }
    }

    /**
     * Builds the popup once per view creation; the popup view, the adapter and the price bar set
     * up here are reused on every later open.
     */
    private fun initFilterOptionsLayout() {

        val dividerItem = SpaceViewItemLine(50).apply {
            setPaddingEdgeSide(false)
        }
        mPopupView = LayoutInflater.from(this.requireContext()).inflate(R.layout.activity_mall_select, null)
        // Width is six sevenths of the screen with integer math, e.g. 1080 px wide gives 1080*6/7
        // = 925 px; height fills the screen.
        mPopupWindow = PopupWindow(mPopupView, ScreenUtils.getScreenWidth() * 6/7, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            isOutsideTouchable = false
            isFocusable = true
            // A transparent background drawable is set on the popup window.
            setBackgroundDrawable(ColorDrawable(0))
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            isClippingEnabled = false
            animationStyle = R.style.AnimRight
            setOnDismissListener {
                backgroundAlpha(1.0f)
            }
        }
        tvFilterPriceRange = mPopupView.findViewById(R.id.tv_filter_price_range)
        priceRangeBar = mPopupView.findViewById<SeekBarPressure>(R.id.price_range_bar)?.apply {
            setMinValue(MallListParam.priceFilterMin)
            setMaxValue(MallListParam.priceFilterMax)
            setStepValue(MallListParam.priceFilterStep)
            setOnSeekBarChangeListener(object : SeekBarPressure.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBarPressure?,
                    progressLow: Int,
                    progressHigh: Int,
                    bySelf: Boolean
                ) {
                    // The displayed bounds are clamped to the configured min and max, so a thumb
                    // reported past priceFilterMax still shows priceFilterMax.
                    val realHigh = if (progressHigh > MallListParam.priceFilterMax) MallListParam.priceFilterMax else progressHigh
                    val realLow = if (progressLow < MallListParam.priceFilterMin) MallListParam.priceFilterMin else progressLow
                    tvFilterPriceRange?.text = "¥${realLow} - ¥${realHigh}"
                }

                override fun onProgressBefore() {
                }

                override fun onProgressAfter() {
                }
            })
        }

        mPopupView.findViewById<RecyclerView>(R.id.recyclerview)?.apply {
            val linearLayout = LinearLayoutManager(requireContext())
            layoutManager = linearLayout
            itemAnimator = null
            // Removing before adding keeps the decoration from being added twice to this list.
            removeItemDecoration(dividerItem)
            addItemDecoration(dividerItem)
            adapter = selectDialogAdapter
        }
        mPopupView.findViewById<View>(R.id.cancel)?.setOnClickListener {
            mPopupWindow.dismiss()
        }
        // Clear unchecks every option, resets the price state and the bar, but posts no bean;
        // pages are only updated on confirm.
        mPopupView.findViewById<TextView>(R.id.clear)?.setOnClickListener {
            selectedFilterItems.clear()
            selectedPriceRangeStart = 0
            selectedPriceRangeEnd = 0
            tvFilterPriceRange?.text = ""
            selectDialogAdapter.data.forEach {
                it.listData?.forEach {
                    it.isCheck = false
                }
            }
            selectDialogAdapter.notifyDataSetChanged()
            selectDialogAdapter.getSelected(true)
            mPopupView.findViewById<SeekBarPressure>(R.id.price_range_bar)?.reset()
            var pageName : String
            //st_sere_click 筛选页点击重置
            when(skuType){
                // 游戏/福袋/虚拟
                SkuTypeOption.GAME ,SkuTypeOption.LUCKY_BAG ,SkuTypeOption.VIRTUAL ->{
                    pageName = "store_game"
                }
                // 实物
                SkuTypeOption.ROUND ->{
                    pageName = "store_physical"
                }
            }
            Tracker.setTrackNode(
                it,
                TrackNode(
                    "page_name" to pageName
                )
            )
            Tracker.postTrack(
                it,
                "st_sere_click"
            )
        }
        mPopupView.findViewById<TextView>(R.id.confirm)?.setOnClickListener {
            // The popup is dismissed first, and the dismiss listener restores the window alpha
            // while the new state is computed.
            mPopupWindow.dismiss()
            selectedFilterItems.clear()
            //设置点击确认后
            selectedFilterItems.addAll(selectDialogAdapter.getSelected())
            // Values outside the configured range, or a missing bar, fall back to the range
            // bounds. For example, a low reading below priceFilterMin becomes priceFilterMin.
            selectedPriceRangeStart = priceRangeBar?.getCurrentLowResult()?.takeIf { it >= MallListParam.priceFilterMin } ?: MallListParam.priceFilterMin
            selectedPriceRangeEnd = priceRangeBar?.getCurrentHeightResult()?.takeIf { it <= MallListParam.priceFilterMax } ?: MallListParam.priceFilterMax
            EventBus.getDefault().post(
                SelectConfirmBean(selectedFilterItems, selectedPriceRangeStart, selectedPriceRangeEnd, isPriceAsc ,getCurrentTab())
            )

            // The rest only builds tracking data from the filters just confirmed and does not
            // affect the posted bean.
            var pageName : String
            when(skuType){
                // 游戏/福袋/虚拟
                SkuTypeOption.GAME ,SkuTypeOption.LUCKY_BAG ,SkuTypeOption.VIRTUAL ->{
                    pageName = "store_game"
                }
                // 实物
                SkuTypeOption.ROUND ->{
                    pageName = "store_physical"
                }
            }
            //st_seco_click 筛选页点击确定
            //筛选页点击确定埋点
            val sort = ArrayList<String>()
            val hotTag = ArrayList<String>()
            val language = ArrayList<String>()
            val category = ArrayList<String>()
            // Groups selected values by key for tracking. "tag", "game" and "company" all go into
            // hotTag, and unknown keys are dropped; e.g. ("tag","x") yields hotTag "[x]" via
            // toString.
            for (i in selectedFilterItems) {
                when (i.first) {
                    "category" -> {
                        sort.add(i.second)
                    }
                    "tag","game" , "company" -> {
                        hotTag.add(i.second)
                    }
                    "language" -> {
                        language.add(i.second)
                    }
                    "type" -> {
                        category.add(i.second)
                    }
                }
            }
            Tracker.setTrackNode(
                it,
                TrackNode(
                    "page_name" to pageName,
                    "lowest_pirce" to "$selectedPriceRangeStart",
                    "highest_price" to "$selectedPriceRangeEnd",
                    "sort" to sort.toString(),
                    "hotTag" to hotTag.toString(),
                    "language" to language.toString(),
                    "category" to category.toString()
                )
            )
            Tracker.postTrack(
                it,
                "st_seco_click"
            )
        }
        // Puts a network error view with a retry action into the failed container; the
        // recyclerview is passed as the base for getNetErrorView.
        getFilterLayoutDataFailedView()?.apply {
            removeAllViews()
            // The retry view reloads the filter options for this container's sku type.
            addView(mPopupView.findViewById<RecyclerView>(R.id.recyclerview).getNetErrorView {
                when (skuType) {
                    SkuTypeOption.ROUND -> mViewModel.getRoundFilterOptionData()
                    else -> mViewModel.getGameFilterOptionData()
                }
            })
        }
    }

    /**
     * Returns null until mPopupView is inflated, so the observer's ?. calls skip the update
     * instead of throwing.
     */
    private fun getFilterLayoutDataFailedView(): ViewGroup? {
        if (!this::mPopupView.isInitialized) return null
        return mPopupView.findViewById<ViewGroup>(R.id.fl_mall_filter_data_failed)
    }


    /**
     * Same guard as the failed-view getter: null before the popup view exists.
     */
    private fun getFilterLayoutDataLoadingView(): View? {
        if (!this::mPopupView.isInitialized) return null
        return mPopupView.findViewById<View>(R.id.pb_mall_filter_data_loading)
    }

    /**
     * Changing alpha on the attributes object alone does not update the window; assigning
     * attributes back makes the window apply the new alpha.
     */
    private fun backgroundAlpha(bgAlpha: Float) {
        activity?.window?.attributes?.run {
            alpha = bgAlpha
        }
        activity?.window?.attributes = activity?.window?.attributes
    }

    /**
     * Runs on every popup open so the toolbar and bottom margin follow the current navigation bar
     * state.
     */
    private fun updatePopupView() {
        val navigationBarHeight = ImmersionBar.getNavigationBarHeight(this)
        ImmersionBar.setTitleBar(requireActivity(), mPopupView.findViewById<View>(R.id.toolbar))
        val view = mPopupView.findViewById<View>(R.id.cl_container)
        // Posting waits until the popup view is attached and laid out before its params are read.
        // The cast requires cl_container's parent to be a FrameLayout.
        mPopupView.post {
            val params = view.layoutParams as FrameLayout.LayoutParams
            // When isNavBarHide returns 0 the container gets a bottom margin equal to the
            // navigation bar height; any other value clears the margin.
            if (ScreenUtil.isNavBarHide(requireContext()) == 0) {
                params.setMargins(0, 0, 0, navigationBarHeight)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
            view.layoutParams = params
        }
    }
}
